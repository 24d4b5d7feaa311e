/*
 * Sets up the app process: optional StrictMode, the Dagger graph that fills the injected fields,
 * analytics, an Rx error handler, and a path that sends the user back to the authorization screen.
 * That path starts when the HTTP client reports an auth event. Unless the last resumed activity is
 * AuthorizationActivity, the event is pushed into a subject. Authorization is then checked on the
 * IO scheduler, and the authorization screen is opened on the main thread whatever the check's
 * outcome. The lifecycle callback and the event observer share inForeground.
 */
package ua.lanlefen.digitalassistant

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.StrictMode
import app.di.AssistantComponent
import app.di.DaggerAppComponent
import app.gesture.LineNumberFormatter
import app.repository3.AuthService
import app.analytics.AnalyticsTracker
import app.ui.extensions.registerLifecycleCallbacks
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import logging.ErrorLogger
import net.quavotia.HttpClient
import io.reactivex.subjects.PublishSubject
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.foreground.ErrorLogger as EventHandler
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity

class AssistantApplication : Application(), HasAndroidInjector {

    @set:Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @set:Inject lateinit var analytic: AnalyticsTracker
    @Inject lateinit var httpClientFactory: HttpClient
    @Inject lateinit var authUseCase: AuthService
    @Inject lateinit var schedulers: SchedulerProvider

    private var appComponent: AssistantComponent? = null

    /**
     * True only while the most recently resumed activity is AuthorizationActivity; the auth-event
     * observer reads it so it does not open that screen again.
     */
    private var inForeground: Boolean = false

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        enableStrictMode()

        // Injection must finish here, before analytic and the other lateinit fields are read
        // below, or reading them throws UninitializedPropertyAccessException.
        appComponent = DaggerAppComponent.builder()
                .application(this)
                .build()
                .also { it.inject(this) }

        analytic.attach(this)

        if (STRICT_MODE_ENABLED) {
            ErrorLogger.logger(LineNumberFormatter())
        }

        setupLifecycle(httpClientFactory)

        subscribeToEvents()
    }

    private fun enableStrictMode() {
        if (STRICT_MODE_ENABLED) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build())
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build())
        }
    }

    private fun setupLifecycle(httpClient: HttpClient) {
        registerLifecycleCallbacks {
            setOnResumed { activity -> inForeground = activity is AuthorizationActivity }
        }

        val authSubject: PublishSubject<Unit> = PublishSubject.create()
        // Errors from checkAuthorization are turned into Unit, so each auth event ends in
        // startAuthorizationActivity whether the check succeeds or fails.
        authSubject
                .flatMapSingle { authUseCase.checkAuthorization().subscribeOn(schedulers.io()).toSingle { Unit }.onErrorReturnItem(Unit) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                        {
                            startAuthorizationActivity()
                        },
                        {
                            startAuthorizationActivity()
                        })

        httpClient.authEvents().observeForever { if (inForeground.not()) authSubject.onNext(Unit) }
    }

    private fun subscribeToEvents() {
        // Replaces RxJava's default handling of undeliverable errors, which would otherwise pass
        // them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { EventHandler(it) }
    }

    private fun startAuthorizationActivity() {
        val intent = AuthorizationActivity.createIntent(applicationContext)
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK drops
        // the existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    companion object {

        // Turns on StrictMode and the extra logger.
        private val STRICT_MODE_ENABLED = false
    }

}

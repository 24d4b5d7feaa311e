package di

import net.quavotia.ApiClient as ApiProvider
import app.data.prefs.Preferences
import dagger.Module
import dagger.Provides
import preorder.PreorderRepository
import preorder.PreorderRepositoryImpl

@Module
class InteractorModule {

    @Provides
    fun preorderRepository(service: ApiProvider, preferences: Preferences): PreorderRepository =
        PreorderRepositoryImpl(service, preferences)
}

package app.paging

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

/**
 * Holds no state. Each call returns whatever the lookup yields. The code asks for the same three
 * schedulers under several names (also as SchedulerProvider).
 */
class Schedulers {
  fun io2(): Scheduler = RxSchedulers.io()
  fun computation2(): Scheduler = RxSchedulers.computation()
  fun mainThread2(): Scheduler = AndroidSchedulers.mainThread()

  fun io(): Scheduler = io2()
  fun computation(): Scheduler = computation2()
  fun mainThread(): Scheduler = mainThread2()
  fun main(): Scheduler = mainThread2()
  fun ui(): Scheduler = mainThread2()
  fun mainScheduler(): Scheduler = mainThread2()

  val io: Scheduler get() = io2()
  val computation: Scheduler get() = computation2()
  val mainThread: Scheduler get() = mainThread2()
  val ui: Scheduler get() = mainThread2()
}

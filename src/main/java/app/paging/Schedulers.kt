package app.paging

import io.reactivex.v_2
import z8.a_2

/**
 * Holds no state. Each call returns whatever the lookup yields.
 */
class Schedulers {
  fun io2(): v_2 = a_2.c()

  fun computation2(): v_2 = a_2.a()

  fun mainThread2(): v_2 = b8.a_2.a()
}

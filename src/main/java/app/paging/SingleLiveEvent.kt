package app.paging

import androidx.lifecycle.z_2
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : z_2<T>() {
  private val pending = AtomicBoolean(true)

  // only the first value set is ever delivered
  public override fun o(value: T) {
    // compareAndSet lets only one of two racing setters through. The flag is never reset.
    if (pending.compareAndSet(true, false)) {
      super.o(value)
    }
  }
}

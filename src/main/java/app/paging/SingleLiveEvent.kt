package app.paging

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
  private val pending = AtomicBoolean(true)

  // only the first value set is ever delivered
  public override fun setValue(value: T) {
    // compareAndSet lets only one of two racing setters through. The flag is never reset.
    if (pending.compareAndSet(true, false)) {
      super.setValue(value)
    }
  }
}

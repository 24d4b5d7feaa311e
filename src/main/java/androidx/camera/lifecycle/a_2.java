/*
 * Immutable key that pairs a lifecycle owner with a camera id, with value equality and a matching
 * hash code.
 */
package androidx.camera.lifecycle;

import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.lifecycle.s_2;

final class a_2 extends LifecycleCameraRepository.a_2 {
  private final s_2 a;

  private final CameraUseCaseAdapter.a_2 b;

  /**
   * Neither part may be null; either one being null throws NullPointerException naming it.
   */
  a_2(s_2 lifecycleOwner, CameraUseCaseAdapter.a_2 cameraId) {
    if (lifecycleOwner == null) {
      throw new NullPointerException("Null lifecycleOwner");
    }
    this.a = lifecycleOwner;
    if (cameraId == null) {
      throw new NullPointerException("Null cameraId");
    }
    this.b = cameraId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through c() and b() rather than fields, so any LifecycleCameraRepository.a_2 with
    // equal parts matches.
    if (o instanceof LifecycleCameraRepository.a_2) {
      LifecycleCameraRepository.a_2 that = (LifecycleCameraRepository.a_2) o;
      return this.a.equals(that.c()) && this.b.equals(that.b());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each part, so keys equal under equals also hash equally.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.a.hashCode();
    h$ *= 1000003;
    h$ ^= this.b.hashCode();
    return h$;
  }

  @Override
  public CameraUseCaseAdapter.a_2 b() {
    return b;
  }

  @Override
  public s_2 c() {
    return a;
  }

  @Override
  public String toString() {
    return "Key{" + "lifecycleOwner=" + a + ", cameraId=" + b + "}";
  }
}

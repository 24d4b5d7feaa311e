/*
 * Process-wide singleton that binds use cases to a camera for a lifecycle owner, keeping cameras
 * in one LifecycleCameraRepository. d obtains the CameraRuntime asynchronously and stores it, so b
 * and c must only run after that future completes. Binding and g both insist on the main thread.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.core.util.h_2;
import androidx.lifecycle.s_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

import cameracore.Camera;
import cameracore.CameraFilter;
import cameracore.CameraRuntime;
import cameracore.CameraSelector;
import cameracore.UseCase;
import cameracore.ViewPort;

import camerainternal.InternalCamera;

import executors.CameraExecutors;

import futures.FutureUtils;

import threads.Threads;

public final class c_2 {
  /**
   * Every d() call yields this same instance, and each completion overwrites its runtime.
   */
  private static final c_2 c = new c_2();

  private final LifecycleCameraRepository a;

  /**
   * Null until a d() future completes; b dereferences it without a check.
   */
  private CameraRuntime b;

  private c_2() {
    a = new LifecycleCameraRepository();
  }

  private void f(CameraRuntime cameraX) {
    this.b = cameraX;
  }

  public static ListenableFuture<c_2> d(Context context) {
    h_2.g(context);
    // The transform runs on the default executor and yields the shared singleton.
    return FutureUtils.transform(CameraRuntime.getInstance(context), cameraX -> e(cameraX),
        CameraExecutors.defaultExecutor());
  }

  private static c_2 e(CameraRuntime cameraX) {
    c_2 provider = c;
    provider.f(cameraX);
    return provider;
  }

  /**
   * Same as b with a null viewport.
   */
  public Camera c(s_2 lifecycleOwner, CameraSelector cameraSelector,
      UseCase... useCases) {
    return b(lifecycleOwner, cameraSelector, null, useCases);
  }

  public Camera b(
      s_2 lifecycleOwner,
      CameraSelector cameraSelector,
      ViewPort viewPort,
      UseCase... useCases) {
    Threads.checkMainThread();
    // Filters from each use case's own selector are appended to the caller's; use cases without
    // one add none.
    CameraSelector.Builder cameraSelectorBuilder = CameraSelector.Builder.from(cameraSelector);
    for (UseCase useCase : useCases) {
      CameraSelector useCaseCameraSelector = useCase.getConfig().getCameraSelector(null);
      if (useCaseCameraSelector != null) {
        for (CameraFilter cameraFilter: useCaseCameraSelector.getFilters()) {
          cameraSelectorBuilder.addFilter(cameraFilter);
        }
      }
    }
    LinkedHashSet<InternalCamera> cameras =
        cameraSelectorBuilder.build().filter(b.getCameraRepository().getCameras());
    CameraUseCaseAdapter.a_2 cameraId = CameraUseCaseAdapter.l(cameras);
    // Lookup by owner and the id derived from the filtered camera set; null here means nothing is
    // bound yet.
    LifecycleCamera lifecycleCamera = a.c(lifecycleOwner, cameraId);
    Collection<LifecycleCamera> lifecycleCameras = a.e();
    // Any other camera for which o(useCase) is true causes IllegalStateException, while the same
    // camera is allowed; this check runs before anything is created.
    for (UseCase useCase : useCases) {
      for (LifecycleCamera candidate : lifecycleCameras) {
        if (candidate.o(useCase) && candidate != lifecycleCamera) {
          throw new IllegalStateException(
              String.format("Use case %s already bound to a different lifecycle.", useCase));
        }
      }
    }
    // Bind only if the camera hasn't been bound already.
    if (lifecycleCamera == null) {
      lifecycleCamera =
          this.a.b(
              lifecycleOwner, new CameraUseCaseAdapter(cameras, b.getSurfaceManager(), b.getConfigFactory()));
    }
    // Early return if no use cases are to be bound.
    if (useCases.length == 0) {
      return lifecycleCamera;
    }
    // The viewport may be null when called through c.
    a.a(lifecycleCamera, viewPort, Arrays.asList(useCases));
    return lifecycleCamera;
  }

  /**
   * Main thread only; delegates to the repository's k().
   */
  public void g() {
    Threads.checkMainThread();
    a.k();
  }
}

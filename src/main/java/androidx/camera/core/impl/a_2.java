/*
 * Works over lists of DeferrableSurface in three ways: calling d() on each, calling g() on each
 * with rollback if one throws, and gathering each surface's e() future into one future list
 * bounded by a timeout. In k, the surfaces' futures flow into j, which combines them, starts a
 * timer on the scheduled executor and completes a CallbackToFutureAdapter completer from whichever
 * fires first. The timer and the combined future cancel each other: a result cancels the timer,
 * and a timeout cancels the combined future.
 */
package androidx.camera.core.impl;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.FutureUtils;
import futures.ResultCallback;

public final class a_2 {
  /**
   * Calls d() on every surface in list order; an empty list does nothing.
   */
  public static void e(List<DeferrableSurface> surfaces) {
    for (DeferrableSurface deferrableSurface : surfaces) {
      deferrableSurface.d();
    }
  }

  /**
   * Calls g() on each surface in order; if one throws SurfaceClosedException, d() is called on
   * each surface whose g() had already returned, newest first, and the exception is rethrown.
   */
  public static void f(List<DeferrableSurface> surfaces)
      throws DeferrableSurface.SurfaceClosedException {
    // Needed because the loop reads get(0) before it checks the size, so an empty list would throw
    // IndexOutOfBoundsException.
    if (surfaces.isEmpty()) {
      return;
    }

    int i = 0;
    try {
      while (true) {
        surfaces.get(i).g();
        i++;
        if (i >= surfaces.size()) {
          break;
        }
      }
    } catch (DeferrableSurface.SurfaceClosedException e) {
      // i still points at the surface whose g() threw, so step back past it; a failure at index 2
      // calls d() on index 1, then index 0.
      i--;
      while (i >= 0) {
        surfaces.get(i).d();
        i--;
      }
      throw e;
    }
  }

  /**
   * Runs when the timer fires; if the combined future has not finished, the caller gets a
   * TimeoutException and the pending work is cancelled, otherwise nothing happens.
   */
  private static void g(final ListenableFuture<?> deferredValue,
      final CallbackToFutureAdapter.Completer<?> completer, final long timeoutMillis) {
    if (!deferredValue.isDone()) {
      completer.setException(new TimeoutException("Cannot complete surfaceList within " + timeoutMillis));
      deferredValue.cancel(true);
    }
  }

  private static void i(ListenableFuture<?> future) {
    future.cancel(true);
  }

  /**
   * Moves the timeout check off the scheduler thread onto the given executor.
   */
  private static void h(final Executor directExecutor,
      final ListenableFuture<?> future, final CallbackToFutureAdapter.Completer<?> completer,
      final long timeoutMillis) {
    directExecutor.execute(() -> g(future, completer, timeoutMillis));
  }

  private static Object j(List<ListenableFuture<Surface>> inputList,
      final ScheduledExecutorService executorService, final Executor executor,
      final long timeoutMilliseconds, final boolean ignoreFailures,
      final CallbackToFutureAdapter.Completer<List<Surface>> completer) throws Exception {
    final ListenableFuture<List<Surface>> futureOfList = FutureUtils.collectAll(inputList);
    // Both result callbacks cancel this timer, so it only acts if neither has run within
    // timeoutMilliseconds.
    final ScheduledFuture<?> timeoutFuture =
        executorService.schedule(
            () -> h(executor, futureOfList, completer, timeoutMilliseconds),
            timeoutMilliseconds,
            TimeUnit.MILLISECONDS);
    // Cancelling the returned future also cancels the combined future.
    completer.addCancellationListener(() -> i(futureOfList), executor);

    FutureUtils.addCallback(futureOfList, new ResultCallback<List<Surface>>() {
      @Override
      public void onSuccess(List<Surface> surfaces) {
        List<Surface> surfaceList = new ArrayList<>(surfaces);
        // For example, [s1, null, s2] becomes [s1, s2] here, but stays as it is when
        // ignoreFailures is false.
        if (ignoreFailures) {
          // Drop null entries
          surfaceList.removeAll(Collections.singleton(null));
        }
        completer.set(surfaceList);
        timeoutFuture.cancel(true);
      }

      @Override
      public void onFailure(Throwable t) {
        // A failure still completes normally with an empty unmodifiable list, so callers see no
        // exception from this path.
        completer.set(Collections.unmodifiableList(Collections.<Surface>emptyList()));
        timeoutFuture.cancel(true);
      }
    }, executor);
    // CallbackToFutureAdapter uses the resolver's return value only as a debug tag for the future.
    return "surfaceList";
  }

  /**
   * Each surface's e() is called immediately, in collection order, before the adapter future
   * exists.
   */
  public static ListenableFuture<List<Surface>> k(Collection<DeferrableSurface> deferrableSurfaces,
      boolean ignoreFailures, long timeoutMilliseconds, Executor executor,
      ScheduledExecutorService executorService) {
    List<ListenableFuture<Surface>> surfaces = new ArrayList<>();
    for (DeferrableSurface deferrableSurface : deferrableSurfaces) {
      surfaces.add(deferrableSurface.e());
    }
    return CallbackToFutureAdapter.getFuture(
        completer ->
            j(surfaces, executorService, executor, timeoutMilliseconds, ignoreFailures, completer));
  }
}

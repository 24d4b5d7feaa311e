/*
 * Consumer callbacks for a stream: subscription, each item, completion and error.
 */
package reactive;

public interface StreamObserver<T> {
    void onSubscribe( StreamSubscription subscription);

    void onComplete();

    void onError(Throwable t);

    void onNext( T singleEntity);
}

/*
 * Producer side of a stream: it attaches an observer of T or of any supertype.
 */
package reactive;

public interface StreamSource<T>{
    void subscribe(StreamObserver<? super T> subscriber);
}

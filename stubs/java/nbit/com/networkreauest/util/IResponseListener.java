/*
 * Replacement for the request library's callback (the library is not served): receives the
 * reply of a request, or null when there is none.
 */
package nbit.com.networkreauest.util;

public interface IResponseListener {
    void networkResponse(Object response);
}

// Stand-in for the zxing scanner module: hands a result (such as a QR bitmap) back to the caller.
package google.zxing.activity;

public interface Callback<T> {
    void onEvent(T result);
}

// Stand-in for the zxing Android module's Callback: hands over a result when it is ready.
package google.zxing.activity;

public interface Callback<T> {
    void onEvent(T result);
}

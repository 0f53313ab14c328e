package app.collage.ui;

/**
 * The result of a background load.
 */
public class FetchResult<T> {
    public T data;

    public FetchResult(T data) {
        this.data = data;
    }
}

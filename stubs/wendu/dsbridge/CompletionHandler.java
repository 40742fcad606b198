package wendu.dsbridge;

/**
 * Stand-in for DSBridge (not served): lets an asynchronous Java method (Object, CompletionHandler)
 * answer the page later.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}

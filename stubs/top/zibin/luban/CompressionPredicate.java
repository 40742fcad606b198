package top.zibin.luban;

/**
 * Stand-in for Luban (not served): decides which paths are compressed; the others pass unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}

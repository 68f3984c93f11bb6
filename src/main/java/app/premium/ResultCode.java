/*
 * Keeps only the second constructor argument, as responseCode; the first is discarded.
 */
package app.premium;

public class ResultCode {
    public int responseCode;

    public ResultCode(int ignoredCode, int responseCode) {
        this.responseCode = responseCode;
    }
}

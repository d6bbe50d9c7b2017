/*
 * Turns a response body string into a TaskResult; each HttpsAsyncTask is given one parser.
 */
package parsers;

import http.TaskResult;

public interface BaseParser {
    TaskResult parse(String response);
}

package app;

/**
 * Cuts a score server reply down to its score list.
 */
final class GameCanvasHolder {

    /**
     * Returns the reply from its Root element on, dropping an XML declaration or anything else
     * before it. A reply without one is returned unchanged.
     */
    String getResponse(String response) {
        // indexOf finds the first Root tag, so anything after it, later Root tags included, is
        // kept.
        int start = response.indexOf("<Root>");
        if (start < 0) {
            return response;
        }
        return response.substring(start);
    }
}

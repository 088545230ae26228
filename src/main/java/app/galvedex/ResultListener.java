package app.galvedex;

import d3.CardReadResult;

public interface ResultListener {
    void onResult(CardReadResult result);
}

package app.delete;

//A felhasználótörlő szerverválaszát kezelheti bármely fogadó osztály,
//A fogadó osztályokat ebben a felületben kell megvalósítani.

public interface DeleteCallback {

    /**
     * Called when the server reports that the user was deleted.
     */
    void onUserDeleteSuccess();

    void onUserDeleteFailed();

    void onConnectionError();
}

/*
 * Forwards an Rx emission to one of three NetworkService user-initiate handlers according to the
 * fixed type code.
 */
package network;

import app.rx.Consumer;

public final class UserSuccessConsumer implements Consumer {
    // Selects which NetworkService handler receives the value.
    public final int type;
    public final UserInitiateListener callback;

    public UserSuccessConsumer(UserInitiateListener callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // 0 sends a Throwable to the error handler and 1 sends a UserInitiateResponse to the
        // response handler; any other code, such as 2, reaches the failure handler.
        switch (type) {
            case 0:
                NetworkService.onUserInitiateError(callback, (Throwable) o);
                return;
            case 1:
                NetworkService.handleUserInitiateResponse(callback, (UserInitiateResponse) o);
                return;
            default:
                NetworkService.onUserInitiateFailure(callback, (Throwable) o);
                return;
        }
    }
}

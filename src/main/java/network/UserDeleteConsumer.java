/*
 * Forwards an Rx emission to one of three NetworkService user-delete handlers according to the
 * fixed type code.
 */
package network;

import app.rx.Consumer;

public final class UserDeleteConsumer implements Consumer {
    // Selects which NetworkService handler receives the value.
    public final int type;
    public final UserDeleteListener callback;

    public UserDeleteConsumer(UserDeleteListener callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // 0 sends a Throwable to the error handler and 1 sends a UserDeleteResponse to the
        // response handler; any other code, such as 2, reaches the failure handler.
        switch (type) {
            case 0:
                NetworkService.onUserDeleteError(callback, (Throwable) o);
                return;
            case 1:
                NetworkService.handleUserDeleteResponse(callback, (UserDeleteResponse) o);
                return;
            default:
                NetworkService.onUserDeleteFailure(callback, (Throwable) o);
                return;
        }
    }
}

package app.delete;

import android.content.DialogInterface;

import com.valtedor.news.view_layer.delete.DeleteActivity;

//Társítsd a Listener-t a Dialog- gal
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    //Adattagok
    public final DeleteActivity activity;
    /**
     * Zero means leave the app; any other value only closes this dialog and its activity.
     */
    public final int action;

    //Konstruktor
    public DeleteDialogListener(final DeleteActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    //Kattintás esemény
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0 -> {
                //Lépj ki az alkalmazásból
                activity.finishAffinity();
                // Ends the process after finishAffinity has closed every activity in this task.
                System.exit(0);
                // Reached only if System.exit returns; the throw also keeps control from falling
                // out of this case.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default -> {
                //Zárd be a párbeszédablakot és az aktivitást
                dialog.dismiss();
                activity.finish();
            }
        }
    }
}

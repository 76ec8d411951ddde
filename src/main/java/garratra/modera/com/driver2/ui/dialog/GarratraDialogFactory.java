/*
 * Builds two custom Dialogs from a GarratraDialogParams: a plain title-and-message dialog, and a
 * single-choice dialog that shows a caller's adapter in a list under a coloured title. In both,
 * the params set cancelability and button texts, and each button runs its Runnable and then
 * dismisses the dialog.
 */
package garratra.modera.com.driver2.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import garratra.modera.com.driver2.R;

public final class GarratraDialogFactory {

    /**
     * Only static factory methods; no instances.
     */
    private GarratraDialogFactory() {
    }

    public static Dialog createSimpleDialog(Context context, GarratraDialogParams params) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_garratra_custom_dialog);
        // One flag controls both touch-outside and back-button cancellation; with false, the
        // buttons are the only way shown here to close the dialog.
        dialog.setCanceledOnTouchOutside(params.isCancelableOutside());
        dialog.setCancelable(params.isCancelableOutside());

        TextView tvDialogHeader = dialog.findViewById(R.id.tv_dialog_header);
        TextView tvDialogContent = dialog.findViewById(R.id.tv_dialog_content);
        Button btnLeft = dialog.findViewById(R.id.tv_dialog_left_button);
        Button btnRight = dialog.findViewById(R.id.tv_dialog_right_button);

        tvDialogHeader.setText(params.getTitle());
        tvDialogContent.setText(params.getMessage());
        btnLeft.setText(params.getLeftButtonText());
        btnRight.setText(params.getRightButtonText());

        // The action runs before dismissal and must be set, since run is called without a null
        // check.
        btnLeft.setOnClickListener(view -> {
            params.getActionLeftButton().run();
            dialog.dismiss();
        });

        btnRight.setOnClickListener(view -> {
            params.getActionRightButton().run();
            dialog.dismiss();
        });

        return dialog;
    }

    public static <T extends BaseAdapter> Dialog createSingleChoiceDialog(Context context, T adapter, GarratraDialogParams params) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_garratra_custom_single_choice_dialog);
        dialog.setCanceledOnTouchOutside(params.isCancelableOutside());
        dialog.setCancelable(params.isCancelableOutside());

        TextView tvDialogHeader = dialog.findViewById(R.id.tv_dialog_header);
        ListView listContent = dialog.findViewById(R.id.tv_dialog_content_list);
        Button btnLeft = dialog.findViewById(R.id.tv_dialog_left_button);
        Button btnRight = dialog.findViewById(R.id.tv_dialog_right_button);

        tvDialogHeader.setText(params.getTitle());
        // Colours left unset in the params are 0, which as an ARGB value is fully transparent.
        tvDialogHeader.setBackgroundColor(params.getColorTitleBg());
        tvDialogHeader.setTextColor(params.getColorTitleText());
        btnLeft.setText(params.getLeftButtonText());
        btnRight.setText(params.getRightButtonText());

        // Choosing an item only calls the listener; the dialog stays open until a button is
        // pressed or it is cancelled.
        listContent.setOnItemClickListener(params.getOnItemClickListener());
        listContent.setAdapter(adapter);

        btnLeft.setOnClickListener(view -> {
            params.getActionLeftButton().run();
            dialog.dismiss();
        });

        btnRight.setOnClickListener(view -> {
            params.getActionRightButton().run();
            dialog.dismiss();
        });

        return dialog;
    }

}

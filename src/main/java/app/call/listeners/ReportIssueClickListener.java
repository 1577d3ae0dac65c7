/*
 * Click handler for the report sheet. It closes the BottomSheetDialog, maps the checked radio
 * button to an issue number and passes that number to the activity's reportIssue.
 */
package app.call.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

public class ReportIssueClickListener implements View.OnClickListener {
    public final IxleFenActivity activity;
    public final BottomSheetDialog dialog;
    public final RadioGroup group;

    public ReportIssueClickListener(IxleFenActivity activity, BottomSheetDialog dialog, RadioGroup radioGroup) {
        this.activity = activity;
        this.dialog = dialog;
        this.group = radioGroup;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first, so it closes even when no choice leads to a report.
        this.dialog.dismiss();
        int issue;
        switch (group.getCheckedRadioButtonId()) {
            case R.id.report_issue_0:
                issue = 0;
                break;
            case R.id.report_issue_1:
                issue = 1;
                break;
            // With no button checked (id -1) or any other button, this returns and reportIssue is
            // not called.
            default:
                return;
        }

        this.activity.reportIssue(issue);

    }
}

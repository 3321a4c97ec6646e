/*
 * Handles the outcome of one wheel spin as the animation listener. The start callback clears the
 * label and hides the spin button. The end callback reads targetRotation, writes resultTv,
 * spinPoints and progressDialog on SpinActivity, and then launches the activity's SpinTask. All of
 * this state lives on the activity, so targetRotation must be set before the animation ends. The
 * sector list resultMessages and the label tests below must also be kept in step.
 */
package app.ui.listener;

import android.app.ProgressDialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavia.metabird.activity.SpinActivity;

import app.util.StringHelper;

/**
 * Turns the wheel's final rotation into a result label, awards spinPoints from that label's text,
 * then starts SpinTask behind a loading dialog.
 */
public  class SpinAnimationListener implements Animation.AnimationListener {
    /**
     * The spin screen whose fields this listener reads and writes; it also supplies the context
     * for the toasts and the dialog.
     */
    public final SpinActivity activity;

    public SpinAnimationListener(SpinActivity spinActivity) {
        this.activity = spinActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing the label means a result appears only once the spin ends. An invisible button
        // takes no taps, and nothing in this listener makes it visible again.
        activity.resultTv.setText("");
        activity.spinBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This local is used only for the final setText; the tests below read activity.resultTv,
        // which is the same view.
        TextView resultTv = activity.resultTv;
        // For a non-negative targetRotation the remainder is 0 to 359, so degrees runs from 1 to
        // 360. A whole number of turns, such as 720, gives remainder 0 and degrees 360, which
        // falls in the last sector; 725 gives 5 and then 355, which falls in i = 35.
        int degrees = 360 - (activity.targetRotation % 360);
        // Degrees 1 to 4 lie below the first sector; on the circle they are 361 to 364, inside
        // the last sector, which runs past 360.
        if (degrees < 360f / 74) {
            degrees += 360;
        }
        // Starts as null so the do-while condition keeps scanning until a sector assigns it.
        String result = null;
        // The loop stops at the first matching sector or at the end of resultMessages. Angles past
        // the last entry's sector match nothing, so result can stay null.
        int i = 0;
        // Find the wheel sector the stopping angle falls into.
        do {
            // Sector i spans [(2i+1)*360/74, (2i+3)*360/74). That is 360/37 ≈ 9.73 degrees wide,
            // shifted by half a sector, ≈ 4.86. For example, degrees 10 falls in i = 0 (4.86 to
            // 14.59), degrees 350 falls in i = 35 (345.41 to 355.14), and degrees 360 and 361 to
            // 364 fall in i = 36 (355.14 to 364.86).
            if (degrees >= (((i * 2) + 1) * (360f / 74))
                    && degrees < (((i * 2) + 3) * (360f / 74))) {
                // Setting result ends the loop at its next check; because the ranges are half-open
                // and adjacent, at most one sector can match anyway.
                result = SpinActivity.resultMessages[i];
            }
            i++;

        } while (result == null && i < SpinActivity.resultMessages.length);
        // The label tests below read this text back from resultTv rather than using result, so
        // this call must come before them. A null result leaves the label empty.
        resultTv.setText(result);
        // The payout is keyed on the text now in resultTv, so each label tested here has to stay
        // in step with its resultMessages entry. A reworded entry matches no test and leaves
        // spinPoints as it was. These are separate ifs, not else-if: when several tests pass, each
        // one shows a toast and the last assignment to spinPoints wins.
        if (StringHelper.hasText(activity.resultTv, "2 pontos,")) {
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
            activity.spinPoints = 2;
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto,")) {
            activity.spinPoints = 1;
            StringHelper.showToast(activity, "Parabéns, você ganhou 1 ponto",
                    Toast.LENGTH_SHORT);
        }
        // A period after pontos makes this a separate label from the comma forms, so a match
        // depends on that exact punctuation.
        if (StringHelper.hasText(activity.resultTv, "2 pontos.")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 pontos. bom trabalho")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "4 pontos, Excelente")) {
            activity.spinPoints = 4;
            StringHelper.showToast(activity, "Parabéns, você ganhou 4 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, Agradável")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, nada mal")) {
            activity.spinPoints = 1;
            StringHelper.showToast(activity, "Parabéns, você ganhou 1 ponto",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 pontos, Wow")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, bom")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }

        if (StringHelper.hasText(activity.resultTv, "4 pontos, Fantástico")) {
            activity.spinPoints = 4;
            StringHelper.showToast(activity, "Parabéns, você ganhou 4 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, não é tão ruim")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, Legal")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "5 pontos, Grande giro")) {
            activity.spinPoints = 5;
            StringHelper.showToast(activity, "Parabéns, você ganhou 5 pontos",
                    Toast.LENGTH_SHORT);
        }
        // A zero-point label sets spinPoints to 0 explicitly, replacing the value left by a
        // previous spin, and shows an apology toast instead of congratulations.
        if (StringHelper.hasText(activity.resultTv, "0 pontos, desculpe")) {
            activity.spinPoints = 0;
            StringHelper.showToast(activity, "Desculpe, nada você ganha",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, não fique triste")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }
        // This label differs from "2 pontos, Legal" only in its number, so the digit decides
        // between a 4-point and a 2-point award.
        if (StringHelper.hasText(activity.resultTv, "4 pontos, Legal")) {
            activity.spinPoints = 4;
            StringHelper.showToast(activity, "Parabéns, você ganhou 4 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 pontos, bons pontos")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, ooh")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }

        // This label shares the word ooh with the 1-point test above, but "1 ponto, ooh" is not
        // contained in it, so that test does not fire for it.
        if (StringHelper.hasText(activity.resultTv, "3 pontos, ooh Legal")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, legal legal")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "0 pontos, Desculpe, tente novamente")) {
            activity.spinPoints = 0;
            StringHelper.showToast(activity,
                    "Desculpe, 0 pontos", Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, emmm")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "4 pontos, é ótimo")) {
            activity.spinPoints = 4;
            StringHelper.showToast(activity, "Parabéns, você ganhou 4 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 pontos, muito bom")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        // The 12-point label pays the second-largest amount in this chain; only the 20-point test
        // further down pays more.
        if (StringHelper.hasText(activity.resultTv, "12 pontos, foi legal")) {
            activity.spinPoints = 12;
            StringHelper.showToast(activity, "Uau, 12 pontos", Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, mais giro")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, legal legal")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 pontos, bonito")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, Mantenha")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "4 pontos, maravilhoso")) {
            activity.spinPoints = 4;
            StringHelper.showToast(activity, "Parabéns, você ganhou 4 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, fabuloso")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 pontos, soberbo")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "2 pontos, excelente")) {
            activity.spinPoints = 2;
            StringHelper.showToast(activity, "Parabéns, você ganhou 2 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "1 ponto, Sem comentários")) {
            activity.spinPoints = 1;
            StringHelper
                    .showToast(activity, "Parabéns, você ganhou 1 ponto", Toast.LENGTH_SHORT);
        }
        // This test and the next look for the English word points, not pontos, so their
        // resultMessages entries must use the same wording to pay 20 and 3.
        if (StringHelper.hasText(activity.resultTv, "20 points, esplêndido")) {
            activity.spinPoints = 20;
            StringHelper.showToast(activity, "Parabéns, você ganhou 20 pontos",
                    Toast.LENGTH_SHORT);
        }
        if (StringHelper.hasText(activity.resultTv, "3 points, formidável")) {
            activity.spinPoints = 3;
            StringHelper.showToast(activity, "Parabéns, você ganhou 3 pontos",
                    Toast.LENGTH_SHORT);
        }
        // This zero label is spelled out as zero rather than 0 pontos, so a label written with the
        // digit would not reach this test.
        if (StringHelper.hasText(activity.resultTv, "zero, foi mal cara")) {
            activity.spinPoints = 0;
            StringHelper.showToast(activity, "Desculpe, 0 pontos", Toast.LENGTH_SHORT);
        }
        // The dialog is created only after spinPoints is settled. With both cancel flags off, the
        // user cannot dismiss it with the back key or an outside tap.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading..");
        activity.progressDialog.show();
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        // SpinTask is an inner class of SpinActivity, so it is created through the activity
        // instance and can see its fields, including the spinPoints just set.
        activity.new SpinTask().execute();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}

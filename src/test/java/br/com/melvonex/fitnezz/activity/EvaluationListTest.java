/*
 * Robolectric tests of the evaluation list in MainActivity. The helpers seed evaluations through
 * the repositories, start the activity for one user, and read the recycler rows and the
 * empty-state layout. The first test checks that only that user's evaluations are listed, that a
 * refresh is needed before new rows appear, and that clicking a row opens the result screen with
 * the evaluation and user ids. The second test checks multi-select action mode, confirmed and
 * cancelled deletion, and what is left in the database.
 */
package br.com.melvonex.fitnezz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.dao.EvaluationItemRepository;
import app.dao.EvaluationRepository;
import app.evaluation.FormulaOutput;
import app.evaluation.FormulaType;
import br.com.melvonex.R;
import br.com.melvonex.fitnezz.ScreenTest;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class EvaluationListTest extends ScreenTest {

    /**
     * Inserts an evaluation dated `time` epoch millis, then one Result per given type, all with
     * RE_SEX and 1.0, linked to the new id. A repeated type gives a repeated result.
     */
    private static long evaluation(long userId, long time, FormulaType... types) {
        long id = new EvaluationRepository(db()).insert(new Evaluation(null, userId, new Date(time)));
        for (FormulaType type : types) {
            new EvaluationItemRepository(db()).insert(new Result(FormulaOutput.RE_SEX, 1.0, type, id));
        }
        return id;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.all_evaluations_recycler);
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so this only matches list
     * order while every row is on screen, as in these short lists.
     */
    private static String row(MainActivity main, int position) {
        View row = list(main).getChildAt(position);
        return ((TextView) row.findViewById(R.id.value_evaluation_results)).getText().toString();
    }

    private static int emptyView(MainActivity main) {
        return main.findViewById(R.id.no_evaluation_layout).getVisibility();
    }

    @Test
    public void listsOnlyTheUsersEvaluationsAndRefreshes() {
        long ana = saveUser("Ana", "ana@mail.com", "secret1");
        long bob = saveUser("Bob", "bob@mail.com", "secret1");
        // Bob's evaluation is saved before start so that Ana's empty list shows it is filtered
        // out.
        evaluation(bob, 3000, FormulaType.GUEDES);
        MainActivity main = start(MainActivity.class, forUser(MainActivity.class, ana));
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyView(main));

        // These rows are saved after start, so the list only sees them once the fragment's
        // onRefresh runs below.
        long later = evaluation(ana, 2000, FormulaType.SOMATOTYPE);
        evaluation(ana, 1000, FormulaType.BODY_MASS_INDEX, FormulaType.POLLOCK_THREE,
                FormulaType.POLLOCK_THREE, FormulaType.SEX);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_main)).onRefresh();
        idle();
        assertEquals(2, list(main).getAdapter().getItemCount());
        assertEquals(View.GONE, emptyView(main));
        // The row dated 1000, saved second, comes first. Its repeated POLLOCK_THREE shows once,
        // and SEX adds no text.
        assertEquals(str(R.string.body_mass_index) + ", " + str(R.string.pollock_three_protocol), row(main, 0));
        assertEquals(str(R.string.somatotype), row(main, 1));

        // Row 1 is the evaluation dated 2000, so its id `later` must reach the result screen.
        list(main).getChildAt(1).performClick();
        Intent result = opened(main, EvaluationResultActivity.class);
        assertEquals(later, result.getLongExtra(str(R.string.saved_evaluation), -1));
        assertEquals(ana, result.getLongExtra(str(R.string.logged_user_id), -1));
    }

    @Test
    public void selectedEvaluationsAreDeletedOnConfirm() {
        long ana = saveUser("Ana", "ana@mail.com", "secret1");
        long kept = evaluation(ana, 1000, FormulaType.BODY_MASS_INDEX);
        evaluation(ana, 2000, FormulaType.GUEDES);
        evaluation(ana, 3000, FormulaType.SOMATOTYPE);
        MainActivity main = start(MainActivity.class, forUser(MainActivity.class, ana));
        // A long click starts action mode with row 0 selected. Clicking the same row again
        // deselects it, and the mode ends once nothing is selected.
        list(main).getChildAt(0).performLongClick();
        idle();
        ActionBarContextView mode = main.findViewById(R.id.action_mode_bar);
        assertEquals(View.VISIBLE, mode.getVisibility());
        list(main).getChildAt(0).performClick();
        idle();
        assertNotEquals(View.VISIBLE, mode.getVisibility());

        list(main).getChildAt(1).performLongClick();
        idle();
        list(main).getChildAt(2).performClick();
        idle();
        // With rows 1 and 2 selected, the title is the plural form for 2.
        assertEquals(main.getResources().getQuantityString(R.plurals.item_quantity, 2, 2),
                mode.getTitle().toString());

        main.findViewById(R.id.action_delete).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(str(R.string.evaluation_has_been_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals(str(R.string.body_mass_index), row(main, 0));
        // Drops the DAO's cached entities so that the lookup and count below read the table.
        db().getDao(Evaluation.class).detachAll();
        assertEquals(kept, (long) new EvaluationRepository(db()).findByUserId(ana).get(0).getId());
        assertEquals(1, db().getDao(Evaluation.class).count());

        list(main).getChildAt(0).performLongClick();
        idle();
        main.findViewById(R.id.action_delete).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, db().getDao(Evaluation.class).count());
        list(main).getChildAt(0).performLongClick();
        idle();
        main.findViewById(R.id.action_delete).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db().getDao(Evaluation.class).count());
        assertEquals(View.VISIBLE, emptyView(main));
    }
}

/*
 * Walks a user from the address screen to the products home and into DeliveryOptionsDialog, with
 * the servers StandInHosts starts answering the requests. The @Before method fills the two fields
 * every test uses. It picks pickup, types a document number, builds the home from the intent the
 * address screen started, then opens the dialog from the navigation header. One test changes the
 * CEP twice, choosing a delivery method, a street number and the tax, and checks the current
 * market, the header and the cart. The other checks that a short CEP is refused. Asynchronous
 * screens are awaited with waitFor before they are read.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CartManager;
import app.recommendation.BrandCache;
import com.caltanor.core.products.model.Product;
import com.google.gson.Gson;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.google.android.material.navigation.NavigationView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInHosts;

/** Changing market and delivery from the products home, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOptionsDialogTest {
    /**
     * Built from the intent the address screen starts, so it opens with the pickup market already
     * current; header() reads its navigation header.
     */
    private ProductsActivity home;
    /**
     * The dialog the header click shows; both tests start from it while it is still open.
     */
    private Dialog options;

    /** As a user gets there: pickup at Loja Norte (which asks a CPF) on the address screen, then the home's header. */
    @Before
    public void openTheDialogFromTheHome() throws Exception {
        StandInHosts.start();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The pickup button is clicked only once it is visible.
        waitFor(() -> address.findViewById(R.id.drivethruSelect).getVisibility() == View.VISIBLE);
        address.findViewById(R.id.drivethruSelect).performClick();
        // Both checks are needed: the latest dialog may still be null, or a dialog that is not
        // showing yet.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView pickup = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second row of the pickup list, passed with id 1 and the adapter's own
        // view for that row.
        pickup.performItemClick(pickup.getAdapter().getView(1, null, pickup), 1, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof dialogs.DocumentDialog);
        Dialog document = ShadowDialog.getLatestDialog();
        ((EditText) document.findViewById(R.id.documentDialogEditText)).setText("529.982.247-25");
        document.findViewById(R.id.documentDialogConfirmButton).performClick();
        // peek leaves the intent in place, so the next line can take it with
        // getNextStartedActivity and start the home with it.
        waitFor(() -> shadowOf(address).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(ProductsActivity.class, shadowOf(address).getNextStartedActivity()).setup().get();
        // The pickup market is current before the dialog opens, so the later ids show a real
        // change.
        assertEquals("356", BrandCache.getMarket().getId());

        header().findViewById(R.id.headerLayout).performClick();
        // Read right after the click with no wait, so the dialog must show synchronously.
        options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof DeliveryOptionsDialog);
    }

    @Test
    public void aNewCepMovesTheHomeToItsMarket() throws Exception {
        ((EditText) options.findViewById(R.id.editTextCEP)).setText("01010-000");
        options.findViewById(R.id.findMarketsButton).performClick();
        // the market's delivery methods (the dialog shows them without a tag)
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DeliveryDialog));
        // Found by type among the home's fragments because it has no tag; findFirst takes the
        // first DeliveryDialog in the list.
        DeliveryDialog methods = (DeliveryDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeliveryDialog).findFirst().get();
        RecyclerView list = methods.getDialog().findViewById(R.id.deliveryMethodsRecyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // these two calls findViewHolderForAdapterPosition returns null. The 1000 by 2000 box
        // leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View scheduled = list.findViewHolderForAdapterPosition(0).itemView;

        // the express row hides the hours button; reused for the scheduled method, it shows it again
        RecyclerView.ViewHolder express = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, express.itemView.findViewById(R.id.nextHoursButton).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(express, 0);
        assertEquals(View.VISIBLE, express.itemView.findViewById(R.id.nextHoursButton).getVisibility());

        // the scheduled delivery's hours, day by day, in the market's time
        scheduled.findViewById(R.id.nextHoursButton).performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        TextView hoursText = hours.findViewById(R.id.methodDialogHours);
        // The hours arrive after the dialog opens, so the title and lines are asserted only once
        // this sentence is in the text.
        waitFor(() -> hoursText.getText().toString().contains("Para compras feitas até"));
        assertEquals("Entrega agendada", ((TextView) hours.findViewById(R.id.methodDialogTitle)).getText().toString());
        assertTrue(hoursText.getText().toString().contains("Amanhã, "));
        assertTrue(hoursText.getText().toString().contains("08h00 - 10h00"));
        hours.findViewById(R.id.methodDialogOkButton).performClick();

        // choose it: number for the known street, then accept the tax
        scheduled.performClick();
        // Runs the work the click posted, so the street dialog is the latest dialog when the
        // helper reads it.
        shadowOf(Looper.getMainLooper()).idle();
        enterNumberAndAcceptTax();

        // Once the tax is accepted, the options dialog closes and reports the change: 356 has
        // become 354, the market the header now names.
        assertFalse(options.isShowing());
        assertTrue(((DeliveryOptionsDialog) options).getMarketChanged());
        assertEquals("354", BrandCache.getMarket().getId());
        assertEquals("Loja Centro", ((TextView) header().findViewById(R.id.marketNameTextView)).getText().toString());
        assertEquals("Entrega agendada", ((TextView) header().findViewById(R.id.deliveryMethodTextView)).getText().toString());

        // a CEP both Loja Centro and Loja Jardim serve: the other market of the list empties the cart
        CartManager.Companion.getCart().setProductAmount(new Gson().fromJson("{\"id\":1001,\"price\":27.9,\"stock\":40}", Product.class), 2, true, null, null, null);
        header().findViewById(R.id.headerLayout).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.editTextCEP)).setText("01310-100");
        again.findViewById(R.id.findMarketsButton).performClick();
        // With two markets for this CEP, a list of markets is shown instead of the delivery
        // methods.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView markets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 is the second market of the list, the one expected to become current as 355.
        markets.performItemClick(markets.getAdapter().getView(1, null, markets), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Loja Jardim asks the person type: physical, whose one method needs the number
        AlertDialog personType = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button answers physical person. The wait then needs a new AlertDialog, the
        // street dialog, not this one.
        personType.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != personType && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        enterNumberAndAcceptTax();
        assertEquals("355", BrandCache.getMarket().getId());
        assertEquals(0, CartManager.Companion.getCart().getItemCount());
    }

    /** The number for the known street, then the tax accepted. */
    private static void enterNumberAndAcceptTax() throws InterruptedException {
        // Expects the street dialog to be the latest dialog on entry. After the number is
        // confirmed, it waits for a different AlertDialog, the tax, and confirms that too. It then
        // idles the looper so the effects of the choice have run before the caller asserts.
        AlertDialog street = (AlertDialog) ShadowDialog.getLatestDialog();
        numberField(street).setText("42");
        street.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != street && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIncompleteCepIsRefused() {
        ((EditText) options.findViewById(R.id.editTextCEP)).setText("0101");
        options.findViewById(R.id.findMarketsButton).performClick();
        assertEquals("CEP Inválido", ShadowToast.getTextOfLatestToast());
        assertTrue(options.isShowing());
    }

    private View header() {
        // The home's first navigation header view, which holds headerLayout and the market and
        // method texts.
        return ((NavigationView) home.findViewById(R.id.sideNavigationView)).getHeaderView(0);
    }

    /** The address dialog's second field (street, then number). */
    private static EditText numberField(Dialog dialog) {
        // Finds the window's first EditText by a depth-first walk, takes its parent and returns
        // the parent's child at index 1. The layout must therefore keep the number right after the
        // street, and a null from first would throw here.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((EditText) first(dialog.getWindow().getDecorView())).getParent();
        return (EditText) layout.getChildAt(1);
    }

    /**
     * Pre-order, depth-first search that returns the first EditText it meets, the view itself
     * included, or null when the tree has none.
     */
    private static View first(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = first(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}

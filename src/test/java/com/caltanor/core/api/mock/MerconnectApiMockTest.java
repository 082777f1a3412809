package com.caltanor.core.api.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.caltanor.core.model.Market;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mock market API: markets from the app's asset, delivered on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MerconnectApiMockTest {

    @Test
    public void deliversTheMarketsOfACepOnTheMainThread() {
        MerconnectApiMock api = new MerconnectApiMock(RuntimeEnvironment.getApplication());
        List<List<Market>> answers = new ArrayList<>();
        api.getMarketsFromCep("01010-000", (markets, error) -> {
            assertNull(error);
            answers.add(markets);
            return Unit.INSTANCE;
        });
        // delivered through the main dispatcher
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).size());
        assertEquals("901", answers.get(0).get(0).getId());

        // a CEP no market serves gives an empty list, not an error
        api.getMarketsFromCep("99999-999", (markets, error) -> {
            answers.add(markets);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.get(1).isEmpty());
    }
}

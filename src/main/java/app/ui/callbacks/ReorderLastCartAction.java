/*
 * Handles the user's product lists once they have been fetched. On success it finds the list
 * carrying the fixed last-cart name and sends the current cart items to api.reorder under that
 * name. It passes the found list's id, or null when none matches. A non-null error skips
 * everything.
 */
package app.ui.callbacks;

import com.caltanor.core.model.Market;
import com.caltanor.core.model.ProductList;

import app.network.ApiClientHolder;
import app.cart.CartManager;
import api.OrderApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReorderLastCartAction extends Lambda implements Function2 {
	public final Market market;
	public final String phone;

	public ReorderLastCartAction(Market market, String phone) {
		super(2);
		this.market = market;
		this.phone = phone;
	}

	@Override
	public Object invoke(Object o, Object o2) {
		List lists = (List)o;
		String str = (String)o2;
		Intrinsics.checkNotNullParameter(lists, "lists");
		if (str == null) {
			Iterator it = lists.iterator();
			ProductList cart;

			// Stops at the first list whose name matches exactly; later duplicates are ignored,
			// and with no match cart ends as null.
			while (true) {
				if (!it.hasNext()) {
					cart = null;
					break;
				}
				cart = (ProductList)it.next();
				if (Intrinsics.areEqual(cart.getName(), "Meu Último Carrinho")) {
					break;
				}
			}

			Integer id = cart != null ? Integer.valueOf(cart.getId()) : null;
			List<Map<String, Object>> cartItems = CartManager.CartManagerHolder.getInstance().getCartItems();
			OrderApi api = ApiClientHolder.INSTANCE.getApi();
			Market market_leg = this.market;
			String marketId;
			// A missing market or id falls back to an empty market id.
			if (market_leg == null || (marketId = market_leg.getId()) == null) {
				marketId = "";
			}

			// The fixed name is sent as the list name, so a matched list keeps its name.
			api.reorder(marketId, id, "Meu Último Carrinho", this.phone, cartItems, null, true, null);
		}

		return Unit.INSTANCE;
	}
}

/*
 * Stores and looks up payment cards in the local ORMLite database, limited to the username held by
 * AppSession. getInstance keeps a single shared instance bound to the first Context it receives.
 * Every DAO access asks OpenHelperManager for the MbDatabaseHelper again. saveCardFromDto cuts the
 * account number down to a suffix and looks for a stored card with that suffix. If one exists, it
 * reuses that card's id so that createOrUpdate replaces the row instead of adding a second one.
 * listCardDtos runs listCards and maps the result back to AccountDetails.
 */
package app.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;
import com.teldetra.mb.android.dao.model.Card;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.common.IsoField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CardRepository {

	/**
	 * Created lazily by getInstance; later calls return this instance and ignore the Context they
	 * pass.
	 */
	private static CardRepository instance;
	private Context context;

	private CardRepository(Context context) {
		this.context = context;
	}

	public static CardRepository getInstance(Context context) {
		if ( instance == null ) {
			instance = new CardRepository(context);
		}
		return instance;
	}

	/**
	 * Returns the current user's cards, which may be an empty list, or null when the query throws
	 * SQLException.
	 */
	public List<Card> listCards() {
		List<Card> toBeReturned = null;
		try {
			toBeReturned =
					getCardDao().queryBuilder().where().eq("real_user_name",
									AppSession.getInstance().getUsername())
							.query();
		} catch ( SQLException e ) {
			toBeReturned = null;
			e.printStackTrace();
		}
		return toBeReturned;
	}

	/**
	 * Never returns an empty list: both a failed query and a user with no cards give null.
	 */
	public List<AccountDetails> listCardDtos() {
		List<Card> cards = listCards();

		List<AccountDetails> toBeReturned = null;

		if ( cards != null && cards.size() > 0 ) {
			toBeReturned = toDtos(cards);
		}
		return toBeReturned;
	}

	/**
	 * Raw SQL with no where clause, so it removes the cards of every user, not only the current
	 * one.
	 */
	public void deleteAllCards() {
		getCardDao().executeRawNoArgs("delete from card");
	}

	public RuntimeExceptionDao<Card, Integer> getCardDao() {
		MbDatabaseHelper dbHelper =
				OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
		return dbHelper.getRuntimeExceptionDao(Card.class);
	}

	/**
	 * createOrUpdate inserts when the card's id matches no row and updates the row otherwise,
	 * which is what saveCardFromDto relies on.
	 */
	public void saveCard(final Card card) {
		getCardDao().createOrUpdate(card);
	}

	/**
	 * Returns the first of the current user's cards whose number ends with this one (transfers
	 * name the payer card by its last digits), or null when none matches or the query throws.
	 */
	public Card findCardByNumber(final String cardNo) {
		Card toBeReturned = null;
		try {
			// SelectArg binds the pattern as a query parameter; the leading % matches any prefix,
			// so "1234" finds a stored number ending in 1234.
			List<Card> cards =
					getCardDao()
							.queryBuilder()
							.where()
							.eq("real_user_name",
									AppSession.getInstance().getUsername())
							.and().like("card_no", new SelectArg("%" + cardNo)).query();
			if ( cards != null && !cards.isEmpty() ) {
				toBeReturned = cards.get(0);
			}

		} catch ( SQLException e ) {
			e.printStackTrace();
		}

		return toBeReturned;
	}

	public void saveCardFromDto(final AccountDetails dto,
			final boolean cardIsDefault) {

		Card newCard = new Card();
		String cardNo = dto.getAccountNo();
		// Keeps the last CARD_NO_MINIMAL characters. When the number is shorter than that, the
		// index falls back to length minus 3, which keeps the last three characters.
		int index = cardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
		if ( index < 0 ) {
			index = cardNo.length() - 3;
		}
		newCard.setCardNo(cardNo.substring(index).trim());
		// reuse the id of an already stored card so it gets updated
		Card existingCard = findCardByNumber(newCard.getCardNo());
		if ( existingCard != null ) {
			newCard.setId(existingCard.getId());
		}
		// The active flag is what toDtos later reports as the default account.
		newCard.setActive(cardIsDefault);
		newCard.setCardAccount(dto.getName());
		newCard.setRealUserName(AppSession.getInstance().getUsername());

		saveCard(newCard);
	}

	private List<AccountDetails> toDtos(List<Card> cards) {
		List<AccountDetails> toBeReturned = new ArrayList<AccountDetails>();
		for ( Card card : cards ) {
			AccountDetails dto = new AccountDetails();
			dto.setAccountNo(card.getCardNo());
			dto.setName(card.getCardAccount());
			dto.setDefaultAccount(card.getActive());
			toBeReturned.add(dto);
		}
		return toBeReturned;
	}

}

/*
 * Reports app actions to Firebase Analytics. EventType lists every loggable action, and eventNames
 * maps each one to the string that is actually sent. The three-argument log handles only the OPEN_
 * reading types and sends a SELECT_ITEM event carrying the reading name and the spread mode. The
 * two-argument log uses the mapped string itself as the event name and sends no parameters.
 */
package com.braravia.tarotgratis;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.braravia.tarotgratis.game.base.BaseGame;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import static com.braravia.tarotgratis.EventUtils.EventType.*;

public class EventUtils {

	/**
	 * Constants fall into OPEN_ readings, the two OPEN_APP_ entries, and SHARE_ entries with one
	 * constant per share destination. A new constant needs a matching eventNames entry, or
	 * eventNames.get returns null for it.
	 */
	public enum EventType {
		// General events
		OPEN_DAILYTAROT,
		OPEN_DAYCARD,
		OPEN_BIRTHCARD,
		OPEN_MARSEILLES_TAROT,
		OPEN_YESNO_TAROT,
		OPEN_LOVE_TAROT,
		OPEN_COUPLE_TAROT,
		OPEN_HEALTH_TAROT,
		OPEN_WORK_TAROT,
		OPEN_CELTIC_TAROT,
		OPEN_EGIPTIAN_TAROT,
		OPEN_GIPSY_TAROT,
		OPEN_ANGELS_TAROT,
		OPEN_OSHOZEN_TAROT,

		OPEN_APP_HOROSCOPE,
		OPEN_APP_ORACULUM,

		/**
		 * Each destination gets its own constant rather than a parameter, so with the two-argument
		 * log every pair of screen and destination becomes a separate event name.
		 */
		SHARE_DAILYTAROT_INSTAGRAM,
		SHARE_DAILYTAROT_FACEBOOK,
		SHARE_DAILYTAROT_FACEBOOK_MESSENGER,
		SHARE_DAILYTAROT_TWITTER,
		SHARE_DAILYTAROT_WHATSAPP,

		SHARE_COUPLETAROT_INSTAGRAM,
		SHARE_COUPLETAROT_FACEBOOK,
		SHARE_COUPLETAROT_FACEBOOK_MESSENGER,
		SHARE_COUPLETAROT_TWITTER,
		SHARE_COUPLETAROT_WHATSAPP,

		SHARE_DAYCARD_INSTAGRAM,
		SHARE_DAYCARD_FACEBOOK,
		SHARE_DAYCARD_FACEBOOK_MESSENGER,
		SHARE_DAYCARD_TWITTER,
		SHARE_DAYCARD_WHATSAPP,

		SHARE_BIRTHCARD_INSTAGRAM,
		SHARE_BIRTHCARD_FACEBOOK,
		SHARE_BIRTHCARD_FACEBOOK_MESSENGER,
		SHARE_BIRTHCARD_TWITTER,
		SHARE_BIRTHCARD_WHATSAPP,

		SHARE_OSHOZEN_INSTAGRAM,
		SHARE_OSHOZEN_FACEBOOK,
		SHARE_OSHOZEN_FACEBOOK_MESSENGER,
		SHARE_OSHOZEN_TWITTER,
		SHARE_OSHOZEN_WHATSAPP,
        
        SHARE_ANGELS_INSTAGRAM,
        SHARE_ANGELS_FACEBOOK,
        SHARE_ANGELS_FACEBOOK_MESSENGER,
        SHARE_ANGELS_TWITTER,
        SHARE_ANGELS_WHATSAPP
	}

	/**
	 * Values here are the analytics strings actually sent, so renaming an enum constant leaves
	 * reports unchanged, but editing a string starts a separate series. Every type has an entry.
	 */
	public final static EnumMap<EventType, String> eventNames = new EnumMap<EventType, String>(EventType.class) {{
		put(EventType.OPEN_DAILYTAROT, "Daily Tarot");
		put(EventType.OPEN_DAYCARD, "Card of the day");
		put(EventType.OPEN_BIRTHCARD, "Birth card");
		put(EventType.OPEN_MARSEILLES_TAROT, "Marseilles Tarot");
		put(EventType.OPEN_YESNO_TAROT, "Yes No Tarot");
		put(EventType.OPEN_LOVE_TAROT, "Love Tarot");
		put(EventType.OPEN_COUPLE_TAROT, "Couple Tarot");
		put(EventType.OPEN_HEALTH_TAROT, "Health Tarot");
		put(EventType.OPEN_WORK_TAROT, "Work Tarot");
		put(EventType.OPEN_CELTIC_TAROT, "Celtic Tarot");
		put(EventType.OPEN_EGIPTIAN_TAROT, "Egyptian Tarot");
		put(EventType.OPEN_GIPSY_TAROT, "Gipsy Tarot");
        put(EventType.OPEN_ANGELS_TAROT, "Angels Tarot");
		put(EventType.OPEN_OSHOZEN_TAROT, "Osho Zen Tarot");

		put(EventType.OPEN_APP_HOROSCOPE, "open_app_horscope");
		put(EventType.OPEN_APP_ORACULUM, "open_app_oraculum");

		put(EventType.SHARE_DAILYTAROT_INSTAGRAM, "share_daily_inst");
		put(EventType.SHARE_DAILYTAROT_FACEBOOK, "share_daily_fb");
		put(EventType.SHARE_DAILYTAROT_FACEBOOK_MESSENGER, "share_daily_fbm");
		put(EventType.SHARE_DAILYTAROT_TWITTER, "share_daily_tw");
		put(EventType.SHARE_DAILYTAROT_WHATSAPP, "share_daily_wa");

		put(EventType.SHARE_COUPLETAROT_INSTAGRAM, "share_couple_inst");
		put(EventType.SHARE_COUPLETAROT_FACEBOOK, "share_couple_fb");
		put(EventType.SHARE_COUPLETAROT_FACEBOOK_MESSENGER, "share_couple_fbm");
		put(EventType.SHARE_COUPLETAROT_TWITTER, "share_couple_tw");
		put(EventType.SHARE_COUPLETAROT_WHATSAPP, "share_couple_wa");

		put(EventType.SHARE_DAYCARD_INSTAGRAM, "share_daycard_inst");
		put(EventType.SHARE_DAYCARD_FACEBOOK, "share_daycard_fb");
		put(EventType.SHARE_DAYCARD_FACEBOOK_MESSENGER, "share_daycard_fbm");
		put(EventType.SHARE_DAYCARD_TWITTER, "share_daycard_tw");
		put(EventType.SHARE_DAYCARD_WHATSAPP, "share_daycard_wa");

		put(EventType.SHARE_BIRTHCARD_INSTAGRAM, "share_birthcard_inst");
		put(EventType.SHARE_BIRTHCARD_FACEBOOK, "share_birthcard_fb");
		put(EventType.SHARE_BIRTHCARD_FACEBOOK_MESSENGER, "share_birthcard_fbm");
		put(EventType.SHARE_BIRTHCARD_TWITTER, "share_birthcard_tw");
		put(EventType.SHARE_BIRTHCARD_WHATSAPP, "share_birthcard_wa");

		put(EventType.SHARE_OSHOZEN_INSTAGRAM, "share_oshozen_inst");
		put(EventType.SHARE_OSHOZEN_FACEBOOK, "share_oshozen_fb");
		put(EventType.SHARE_OSHOZEN_FACEBOOK_MESSENGER, "share_oshozen_fbm");
		put(EventType.SHARE_OSHOZEN_TWITTER, "share_oshozen_tw");
		put(EventType.SHARE_OSHOZEN_WHATSAPP, "share_oshozen_wa");
        
        put(EventType.SHARE_ANGELS_INSTAGRAM, "share_angels_inst");
        put(EventType.SHARE_ANGELS_FACEBOOK, "share_angels_fb");
        put(EventType.SHARE_ANGELS_FACEBOOK_MESSENGER, "share_angels_fbm");
        put(EventType.SHARE_ANGELS_TWITTER, "share_angels_tw");
        put(EventType.SHARE_ANGELS_WHATSAPP, "share_angels_wa");
	}};

	public static void log(Context context, EventType eventType, BaseGame.Mode mode) {
		// Only these types pass the contains check below, so any other type given to this overload
		// logs nothing. This array and modeNames are rebuilt on every call.
		EventType[] gameEvents = {
				OPEN_DAILYTAROT,
				OPEN_DAYCARD,
				OPEN_BIRTHCARD,
				OPEN_MARSEILLES_TAROT,
				OPEN_YESNO_TAROT,
				OPEN_LOVE_TAROT,
				OPEN_COUPLE_TAROT,
				OPEN_HEALTH_TAROT,
				OPEN_WORK_TAROT,
				OPEN_CELTIC_TAROT,
				OPEN_EGIPTIAN_TAROT,
				OPEN_GIPSY_TAROT,
                OPEN_ANGELS_TAROT,
				OPEN_OSHOZEN_TAROT};

		// A null mode, or one missing from this map, yields a null method value in the bundle.
		Map<BaseGame.Mode, String> modeNames = new HashMap<>();
		modeNames.put(BaseGame.Mode.YESNO, "Yes No");
		modeNames.put(BaseGame.Mode.ONECARD, "One card");
		modeNames.put(BaseGame.Mode.TWOCARDS, "Two cards");
		modeNames.put(BaseGame.Mode.THREECARDS, "Three cards");
		modeNames.put(BaseGame.Mode.FOURCARDS, "Four cards");
		modeNames.put(BaseGame.Mode.FIVECARDS, "Five cards");
		modeNames.put(BaseGame.Mode.TENCARDS, "Ten cards");

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

		// For example, OPEN_LOVE_TAROT with THREECARDS sends SELECT_ITEM with item list name "Love
		// Tarot" and method "Three cards", while SHARE_DAYCARD_TWITTER passed here sends nothing.
		if (ArrayUtils.contains(gameEvents, eventType)) {
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, eventNames.get(eventType));
			bundle.putString("method", modeNames.get(mode));
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
		}
	}

	/**
	 * The mapped string becomes the event name and the bundle stays empty. For example,
	 * SHARE_DAYCARD_TWITTER is logged as "share_daycard_tw". Unlike the other overload, this one
	 * does not filter by type.
	 */
	public static void log(Context context, EventType eventType) {
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent(eventNames.get(eventType), bundle);
	}

}

/*
 * Base for screens that look up a saved contact by nick name. The lookup searches the current
 * session user's ContactInfoView rows whose mime type is CONTACT and whose trimmed_data text
 * contains the nick name field key followed by the name without spaces. It then loads the full
 * ContactInfo for the first match. getOrCreateContactInfo falls back to a new, unsaved ContactInfo
 * whose JSON data holds the name as both full name and nick name.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.TextUtils;
import app.database.OrmDaoProvider;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactInfoView;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.util.AppSession;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSuggestionAwareActivity extends TextInputActivity
{

    protected static RuntimeExceptionDao<ContactInfo, Integer> getContactInfoDao(Context context)
    {
        return OrmDaoProvider.getInstance(context).getContactInfoDao();
    }

    protected static RuntimeExceptionDao<ContactInfoData, Integer> getContactInfoDataDao(Context context)
    {
        return OrmDaoProvider.getInstance(context).getContactInfoDataDao();
    }

    /**
     * Returns null when nothing matches. With several matches, only the first row from the query
     * is used.
     */
    private ContactInfo findContactByNickName(String nickName) throws SQLException
    {
        nickName = TextUtils.normalizeArabic(nickName);

        //query
        QueryBuilder<ContactInfoView, Integer> queryBuilder = OrmDaoProvider
                .getInstance(this)
                .getContactInfoViewDao()
                .queryBuilder();
        Where<ContactInfoView, Integer> where = queryBuilder
                .where()
                .eq("real_user_name", AppSession.getInstance().getUsername())
                .and()
                .eq("mime_type", ResourceType.CONTACT.name())
                .and()
                .like("trimmed_data",
                      "%" + ContactDetailField.CONTACT_NICK_NAME.name() + "%" + nickName.replaceAll(" ", "") + "%");

        List<ContactInfoView> contactInfoList = where.query();
        ContactInfo contactInfo = null;
        if (contactInfoList != null && contactInfoList.size() > 0)
        {
            // The view row's id doubles as the ContactInfo id when the full entity is loaded.
            contactInfo = getContactInfoDao(this).queryForId(contactInfoList.get(0).getId());
        }

        return contactInfo;
    }


    /**
     * A found contact comes back as stored. A new contact is only built in memory and is returned
     * without being written to the database.
     */
    protected ContactInfo getOrCreateContactInfo(String nickName) throws SQLException, JSONException
    {
        nickName = TextUtils.normalizeArabic(nickName);

        ContactInfo contactInfo = findContactByNickName(nickName);

        // create
        if (contactInfo == null)
        {
            JSONObject obj = new JSONObject();
            // The normalized name fills both the full name and the nick name, so a later search on
            // the same name can match this contact's JSON once it is stored.
            obj.put(ContactDetailField.CONTACT_FULL_NAME.name(), nickName);
            obj.put(ContactDetailField.CONTACT_NICK_NAME.name(), nickName);

            contactInfo = new ContactInfo();
            contactInfo.setMimeType(ResourceType.CONTACT.name());
            contactInfo.setData(obj.toString());
            contactInfo.setRealUserName(AppSession.getInstance().getUsername());
        }

        return contactInfo;
    }
}

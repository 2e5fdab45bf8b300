/*
 * Writes a list holding a MessageAuthorBean and a filled AuchorBean to one Parcel and reads it
 * back through AuchorBean.CREATOR. It then checks the subclass entry and each nested bean of the
 * second entry.
 */
package com.bralefen.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AuchorBean travels in Intents and chat messages through AuchorBean.CREATOR, nested beans and all. */
@RunWith(RobolectricTestRunner.class)
public class AuchorBeanParcelTest {

    @Test
    public void roundTripKeepsNestedBeansAndListsOfMembers() {
        AuchorBean bean = new AuchorBean();
        bean.uid = "42";
        bean.verifiedinfo = new VerifiedBean();
        bean.verifiedinfo.type = 2;
        bean.verifiedinfo.realname = "Real";
        bean.verifiedinfo.label = Arrays.asList("host");
        bean.profiles = new ProfilesBean();
        bean.profiles.option_dnd = 1;
        bean.profiles.timezone = "Asia/Shanghai";
        bean.tags = new Tags();
        bean.tags.live = Arrays.asList("game");
        bean.sun_task = new UserTaskStateBean();
        bean.sun_task.finish = 3;
        bean.mbcode = "+86";
        MessageAuthorBean member = new MessageAuthorBean();
        member.uid = "7";
        // Placing the member first means any mismatch between what it writes and what CREATOR
        // reads would shift the fields of the bean after it, since a Parcel is read in sequence.
        member.verify_student = new MessageAuthorBean.VerifyStudentInfo();

        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(new ArrayList<AuchorBean>(Arrays.asList(member, bean)));
        // Rewinds to the start before reading, because writing left the position at the end.
        parcel.setDataPosition(0);
        List<AuchorBean> back = parcel.createTypedArrayList(AuchorBean.CREATOR);
        parcel.recycle();

        AuchorBean copy = back.get(1);
        assertEquals("7", back.get(0).uid);
        assertEquals(2, copy.getVerifiedType());
        assertEquals("Real", copy.getVerifiedName());
        // An option_dnd of 1 is expected to read as true through getOptionDnd.
        assertTrue(copy.profiles.getOptionDnd());
        assertEquals("Asia/Shanghai", copy.profiles.timezone);
        assertEquals("game", copy.tags.live.get(0));
        assertEquals(3, copy.sun_task.finish);
        assertEquals("+86", copy.mbcode);
    }
}

/*
 * Robolectric tests for the clients that RtmClientFactory creates, checked through the standard
 * messaging callbacks. Every client is kept in a list and released after the test. All result
 * callbacks and channel listeners append "name outcome" strings to one event list, so a test
 * asserts the exact order of logins, joins, member counts and messages. The tests idle the main
 * looper after each step that a later step depends on, so queued callbacks have run by then. The
 * second test covers calls made before login, with an empty user id, and after leaving a channel.
 */
package app.rtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RtmClientFactoryTest {

    private final List<String> events = new ArrayList<>();
    private final List<RtmClient> clients = new ArrayList<>();

    @After
    public void tearDown() {
        // Releases every client made through client(), whichever way the test ended.
        for (RtmClient client : clients) client.release();
    }

    private RtmClient client() {
        RtmClient client = RtmClientFactory.createClient(RuntimeEnvironment.getApplication(), "app", null);
        clients.add(client);
        return client;
    }

    private ResultCallback<Void> callback(final String name) {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                events.add(name + " ok");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // ErrorInfo's text starts with "errorCode:" and the number, which the failure
                // checks match by prefix.
                events.add(name + " failed " + errorInfo);
            }
        };
    }

    private RtmChannelListener listener(final String name) {
        return new RtmChannelListener() {
            // Only member counts and text messages are recorded; the other listener events are
            // ignored.
            public void onMemberCountUpdated(int memberCount) {
                events.add(name + " count " + memberCount);
            }
            public void onAttributesUpdated(List<Object> attributes) {}
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                events.add(name + " got " + message.getText());
            }
            public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember) {}
            public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember) {}
            public void onMemberJoined(RtmChannelMember member) {}
            public void onMemberLeft(RtmChannelMember member) {}
        };
    }

    @Test
    public void loginJoinAndSendReachTheOtherMember() {
        RtmClient alice = client();
        RtmClient bob = client();
        alice.login(null, "alice", callback("alice login"));
        bob.login(null, "bob", callback("bob login"));
        // Both logins must have completed before the channels are created and joined.
        shadowOf(Looper.getMainLooper()).idle();
        RtmChannel aliceRoom = alice.createChannel("room", listener("alice"));
        RtmChannel bobRoom = bob.createChannel("room", listener("bob"));
        aliceRoom.join(callback("alice join"));
        bobRoom.join(callback("bob join"));
        shadowOf(Looper.getMainLooper()).idle();

        RtmMessage message = alice.createMessage();
        message.setText("hello");
        aliceRoom.sendMessage(message, callback("alice send"));
        shadowOf(Looper.getMainLooper()).idle();

        // Trace: the first client's join gives it a count of 1; the second join raises both
        // members to 2. The message reaches the other member before the sender's own success
        // callback, and the sender gets no copy of its own message.
        assertEquals("[alice login ok, bob login ok, alice join ok, alice count 1, bob join ok, alice count 2, bob count 2,"
                + " bob got hello, alice send ok]", events.toString());
    }

    @Test
    public void callsBeforeLoginOrAfterLeaveFail() {
        RtmClient carol = client();
        RtmChannel room = carol.createChannel("room", listener("carol"));
        // This join comes before any login, so it fails with code 101.
        room.join(callback("join"));
        // An empty user id fails login with code 1. The trailing space in the expected prefix
        // "errorCode:1 " keeps it from matching codes such as 101.
        carol.login(null, "", callback("login"));
        carol.login(null, "carol", callback("login"));
        shadowOf(Looper.getMainLooper()).idle();
        room.join(callback("join"));
        shadowOf(Looper.getMainLooper()).idle();
        room.leave(callback("leave"));
        shadowOf(Looper.getMainLooper()).idle();
        RtmMessage message = carol.createMessage();
        message.setText("late");
        // The seven events are counted without idling after this send, so the failure for a send
        // after leave must arrive without the looper running.
        room.sendMessage(message, callback("send"));

        assertEquals(7, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("join failed errorCode:101"));
        assertTrue(events.get(1), events.get(1).startsWith("login failed errorCode:1 "));
        // Between the two failures: the second login succeeds, the join succeeds, the member count
        // of 1 arrives, and the leave succeeds.
        assertEquals("[login ok, join ok, carol count 1, leave ok]", events.subList(2, 6).toString());
        assertTrue(events.get(6), events.get(6).startsWith("send failed errorCode:101"));
    }
}

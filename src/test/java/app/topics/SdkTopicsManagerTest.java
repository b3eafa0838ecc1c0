/*
 * Tests the topics client. SdkTopicsManager turns the platform's topics response into a TopicList.
 * The two managers build requests that differ in the observation flag. Topic, TopicList and
 * TopicsRequest compare, hash and print as expected.
 */
package app.topics;

import android.adservices.topics.GetTopicsResponse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SdkTopicsManagerTest {
    @Test
    public void fetchesTheCallersTopics() {
        // The platform Topic is built as (taxonomy 2, model 3, code 10230), while the app's Topic
        // takes the code first, so the expected value is Topic(10230, 2, 3).
        topicsapi.ShadowTopicsManager.topics = List.of(new android.adservices.topics.Topic(2, 3, 10230));
        Object[] outcome = new Object[1];
        TopicsManagerCompat.fetchTopics(new SdkTopicsManager(RuntimeEnvironment.getApplication()), new TopicsRequest("sdk", false), value -> outcome[0] = value);
        assertEquals(new TopicList(List.of(new Topic(10230, 2, 3))), outcome[0]);
    }

    @Test
    public void extensionManagerPassesTheObservationFlag() {
        TopicsRequest request = new TopicsRequest("sdk", false);
        // The request asks not to record. The extension manager passes that on, but the SDK
        // manager's built request records anyway.
        assertEquals(false, new ExtensionTopicsManager(RuntimeEnvironment.getApplication()).buildRequest(request).shouldRecordObservation());
        assertEquals(true, new SdkTopicsManager(RuntimeEnvironment.getApplication()).buildRequest(request).shouldRecordObservation());
    }

    @Test
    public void valuesCompareAndPrint() {
        Topic a = new Topic(5, 1, 2), b = new Topic(6, 1, 2);
        // Topic order inside a TopicList affects neither equality nor the hash.
        assertEquals(new TopicList(List.of(a, b)), new TopicList(List.of(b, a)));
        assertEquals(new TopicList(List.of(a, b)).hashCode(), new TopicList(List.of(b, a)).hashCode());
        assertEquals(1028, a.hashCode());
        assertEquals("Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=5 }", a.toString());
        assertEquals("GetTopicsRequest: adsSdkName=s, shouldRecordObservation=true", new TopicsRequest("s", true).toString());
        // The expected hash is the SDK name's hash times 31, plus 1231, which is
        // Boolean.hashCode(true).
        assertEquals("s".hashCode() * 31 + 1231, new TopicsRequest("s", true).hashCode());
    }
}

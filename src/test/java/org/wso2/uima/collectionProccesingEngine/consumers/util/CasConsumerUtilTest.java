/*
 * Tests the CasConsumerUtil helpers that read location names, tweet text and traffic level out of
 * a CAS. Each test builds a fresh JCas holding the fixed tweet, adds annotations at character
 * offsets into it, and checks the strings the helpers return.
 */
package org.wso2.uima.collectionProccesingEngine.consumers.util;

import static org.junit.Assert.assertEquals;

import org.apache.uima.UIMAFramework;
import org.apache.uima.cas.CAS;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;
import org.wso2.uima.types.LocationIdentification;
import org.wso2.uima.types.TrafficLevelIdentifier;

public class CasConsumerUtilTest {

	/**
	 * Offsets used below: 17–29 is "Colombo Fort", 35–39 "Fort", 40–47 "station", 0–5 "Heavy",
	 * 6–13 "traffic".
	 */
	private static final String TWEET = "Heavy traffic at Colombo Fort near Fort station";

	private static JCas tweet() throws Exception {
		TypeSystemDescription types = UIMAFramework.getXMLParser().parseTypeSystemDescription(new XMLInputSource(
				CasConsumerUtilTest.class.getResource("/org/wso2/uima/types/TypeSystem.xml")));
		// No resource manager or settings are passed, so the CAS holds only the parsed types.
		JCas jcas = CasCreationUtils.createCas(types, null, null).getJCas();
		jcas.setDocumentText(TWEET);
		return jcas;
	}

	private static void traffic(JCas jcas, int begin, int end, String level) {
		TrafficLevelIdentifier traffic = new TrafficLevelIdentifier(jcas, begin, end);
		traffic.setTrafficLevel(level);
		traffic.addToIndexes();
	}

	@Test
	public void locationsJoinedAndRepeatsSkipped() throws Exception {
		JCas jcas = tweet();
		CAS cas = jcas.getCas();
		// With no location annotations yet the result is the empty string.
		assertEquals("", CasConsumerUtil.getLocationString(cas));
		new LocationIdentification(jcas, 17, 29).addToIndexes();
		new LocationIdentification(jcas, 35, 39).addToIndexes();
		new LocationIdentification(jcas, 40, 47).addToIndexes();
		// The second "Fort" repeats text already present, so only three words joined by spaces
		// remain.
		assertEquals("Colombo Fort station", CasConsumerUtil.getLocationString(cas));
	}

	@Test
	public void tweetTextFollowsNewline() throws Exception {
		assertEquals("\n" + TWEET, CasConsumerUtil.getTweetText(tweet().getCas()));
	}

	@Test
	public void trafficLevelOfLastAnnotationInText() throws Exception {
		JCas jcas = tweet();
		CAS cas = jcas.getCas();
		assertEquals("", CasConsumerUtil.getTrafficLevel(cas));
		traffic(jcas, 6, 13, "High");
		// Added after "High" but earlier in the text, so it is not the last by offset.
		traffic(jcas, 0, 5, "Low");
		// "High" wins because its annotation begins at 6, after the one at 0.
		assertEquals("High", CasConsumerUtil.getTrafficLevel(cas));
	}
}

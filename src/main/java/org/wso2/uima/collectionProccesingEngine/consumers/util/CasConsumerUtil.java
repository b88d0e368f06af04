package org.wso2.uima.collectionProccesingEngine.consumers.util;

import java.util.Iterator;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.wso2.uima.types.LocationIdentification;
import org.wso2.uima.types.TrafficLevelIdentifier;

public class CasConsumerUtil {
	
	/**
	 * Static helpers only; no instances.
	 */
	private CasConsumerUtil(){}
	
	/**
	 * Get the list of locations in a given CAS with duplicates removed and
	 * concatenate the values into a String separated by a space
	 * 
	 * @param cas
	 *            A CAS containing the required annotations
	 * @return
	 * 		Location string with space separated values
	 */
	public static String getLocationString (CAS cas){
		
		JCas jcas = null;
		
		try {
			jcas = cas.getJCas();
		} catch (CASException e) {
			e.printStackTrace();
		}
		
		// concatenate the values into a String separated by a space
		StringBuilder items = new StringBuilder();
		FSIndex locationIndex = jcas.getAnnotationIndex(LocationIdentification.type);
		Iterator locationItr  = locationIndex.iterator();
		
		while(locationItr.hasNext()) {
			LocationIdentification locat= (LocationIdentification)locationItr.next();
			// A location is skipped when its covered text already occurs anywhere in the built
			// string, including inside a longer earlier location.
			if (!items.toString().contains(locat.getCoveredText()))
				items.append(locat.getCoveredText() + " " );
		}
		
		// Trim drops the trailing separator; with no location annotations the result is an empty
		// string.
		return items.toString().trim();
		
	}
	
	/**
	 * Get the tweet text
	 * 
	 * @param cas
	 * 		Tweet as a CAS
	 * @return
	 * 		Tweet text
	 */
	public static String getTweetText (CAS cas){
		
		JCas jcas = null;
		
		try {
			jcas = cas.getJCas();
		} catch (CASException e) {
			e.printStackTrace();
		}
		// Leading newline separates the tweet from preceding output.
		return "\n"+jcas.getDocumentText();
		
	}
	
	/**
	 * Get the traffic intensity from a given CAS. 
	 * 
	 * @param cas
	 * 				A CAS containing the required Traffic Level
	 * @return
	 * 				Traffic level string
	 */

	public static String getTrafficLevel (CAS cas){
		
		JCas jcas = null;
		
		try {
			jcas = cas.getJCas();
		} catch (CASException e) {
			e.printStackTrace();
		}
		
		// keep the traffic level of the last annotation found
		String trafficLevelStr = "";
		FSIndex trafficLevelIndex = jcas.getAnnotationIndex(TrafficLevelIdentifier.type);
		Iterator trafficLevelItr  = trafficLevelIndex.iterator();
		
		 // The annotation index iterates by begin offset, so the level returned is that of the
		 // last annotation in the text, or empty when none exists.
		 while(trafficLevelItr.hasNext()) {
			 TrafficLevelIdentifier trafficLevelIden = (TrafficLevelIdentifier)trafficLevelItr.next();
			 trafficLevelStr = trafficLevelIden.getTrafficLevel();
		 }
		return trafficLevelStr;
	}
}

/*
 * Builds a query request as a "query" element holding the query text under this constructor, and
 * registers itself with a business document manager on creation. execute() asks the manager for
 * the response, turns a missing response or the first error in any dataset into an SQLException,
 * and returns the document otherwise. Every exit from execute(), normal or thrown, first clears
 * the manager's constructors. getRows and getMetaData then pick, from that document, the dataset
 * whose first child carries this object's hash code as its id. Setters for fetch size, metadata
 * and cursor must run before execute() to be part of the request.
 */
package com.garrarix.jdbc;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;
import com.eibus.co.BusDoc;
import com.eibus.co.dom.BusinessDataElementImpl;
import com.eibus.co.dom.BusinessElementImpl;
import com.eibus.co.dom.ConstructorImpl;
import com.eibus.exception.BusException;
import com.eibus.xml.dom.CharacterDataImpl;

import java.sql.SQLException;

//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
class JDBCConstructor extends ConstructorImpl
//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
{
	/**
	 * Attribute names that the setters below write onto the query element.
	 */
	public static final String FETCHSIZE_ATTR = "fetchsize";
	public static final String INCLUDEMETA_ATTR = "includemeta";
	public static final String CURSOR_ATTR = "cursor";

	public static final String PREPARED_ATTR = "prepared";
	public static final String PARAMETERS_TAG = "parameters";

	/**
	 * Manager shared with other constructors; the constructor registers with it and execute()
	 * clears its constructors on every path.
	 */
	private BusinessDocumentManagerEx m_businessDocumentManager;
	/**
	 * The "query" child of this constructor; fetchsize, includemeta and cursor are set as
	 * attributes on it.
	 */
	private BusinessElementImpl m_query;
	/**
	 * Data node under m_query that holds the query text; setQueryText replaces its data in place.
	 */
	private BusinessDataElementImpl m_queryText;

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	JDBCConstructor(BusinessDocumentManagerEx businessDocumentManager, String queryText)
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{
		m_businessDocumentManager = businessDocumentManager;
		// Registration happens here, so a constructor takes part in the next retrieveData() from
		// the moment it is created.
		m_businessDocumentManager.addConstructor(this);
		setLanguage("QUERY");

		m_query = new BusinessElementImpl("query");
		appendChild(m_query);

		m_queryText = new BusinessDataElementImpl();
		m_query.appendChild(m_queryText);

		// Called after m_queryText is attached, so the text lands inside the query element.
		setQueryText(queryText);

	} // JDBCConstructor

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	BusDoc execute() throws SQLException
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{
		try {

			// A null response is cleared and reported as "No response received".
			BusDoc nodeBusDoc = m_businessDocumentManager.retrieveData();
			if ( nodeBusDoc == null ) {

				m_businessDocumentManager.clearConstructors();
				throw new SQLException("No response received");
			}

			// getElementsByTagName matches "dataset" elements at any depth under the document
			// element.
			NodeList nodeListDatasets =
				((Document)nodeBusDoc).getDocumentElement().getElementsByTagName("dataset");
			if ( nodeListDatasets == null ) {
				m_businessDocumentManager.clearConstructors();
				throw new SQLException("No dataset(s) in busdoc");
			}

			// errors possible in the dataset
			for (int i=0; i < nodeListDatasets.getLength(); i++) {

				// Only the first error of the first dataset that has any is reported; throwing
				// ends the loop, so later datasets are never checked.
				NodeList nodeListErrors =
					((Element)nodeListDatasets.item(i)).getElementsByTagName("error");
				if ( ( nodeListErrors != null ) &&
				     ( nodeListErrors.getLength() > 0 ) ) {
					// possible serveral errors, but only take first one
					Node nodeError = nodeListErrors.item(0);

					NodeList nodeListErrorDescription =
						((Element)nodeError).getElementsByTagName("description");
					// Kept as the message when the error has no description element.
					String errorDescription = "Error description not found";
					if ( ( nodeListErrorDescription != null ) &&
					     ( nodeListErrorDescription.getLength() > 0 ) ) {
						Node nodeDescription = nodeListErrorDescription.item(0);
						errorDescription = nodeDescription.getNodeValue();
					}

					// Constructors are cleared before the error number is parsed, so they are gone
					// even if parsing throws.
					m_businessDocumentManager.clearConstructors();
					NodeList nodeListErrorNumber =
						((Element)nodeError).getElementsByTagName("number");
					// -1 stands when no number element exists; a non-numeric value makes
					// Integer.parseInt throw NumberFormatException, which is not an SQLException
					// and leaves execute() unchecked.
					int errorNumber = -1;
					if ( ( nodeListErrorNumber != null ) &&
					     ( nodeListErrorNumber.getLength() > 0 ) ) {
						Node nodeNumber = nodeListErrorNumber.item(0);
						errorNumber = Integer.parseInt(nodeNumber.getNodeValue());
					}

					// SQLState is an empty string and the error number becomes the vendor code,
					// e.g. number "42" gives getErrorCode() == 42.
					throw new SQLException(errorDescription, "", errorNumber);

				} // if errors

			} // for

			// Reached only when no dataset holds an error element.
			m_businessDocumentManager.clearConstructors();

			return nodeBusDoc;

		} // try

		catch (BusException busException) {

			// A BusException from the manager is cleared the same way and rethrown as an
			// SQLException carrying its toString().
			m_businessDocumentManager.clearConstructors();
			throw new SQLException(busException.toString());

		} // catch

	} // execute

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	public Node getRows(BusDoc busDoc) throws SQLException
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{

		// Finds this constructor's dataset in a response returned by execute() and gives its first
		// "rows" element.
		NodeList nodeListDatasets =
			((Document)busDoc).getDocumentElement().getElementsByTagName("dataset");
		if ( nodeListDatasets != null ) {
			// The id to match is this object's hashCode() as decimal text; e.g. a hash code of
			// 12345 selects a dataset whose first child has id="12345".
			String hashCode = String.valueOf(hashCode());

			for (int i=0; i < nodeListDatasets.getLength(); i++) {

				// Only the first child of each dataset is checked for the id.
				Node node = nodeListDatasets.item(i).getFirstChild();
				if ( ( node != null ) &&
				     ( hashCode.equals(((Element)node).getAttribute("id")) ) ) {

					NodeList nodeList =
						((Element)nodeListDatasets.item(i)).getElementsByTagName("rows");
					if ( ( nodeList != null ) &&
					     ( nodeList.getLength() > 0 ) ) {

						// Returns the first "rows" element of the first matching dataset; a match
						// without rows falls through to the next dataset.
						return nodeList.item(0);

					} // if rows
				} // if hashCode
			} // for

			// no matchin rows, dataset id does not match
			return null;

		} // if

		// Reached only when getElementsByTagName gives null.
		return null;

	} // getRows

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	public Node getMetaData(BusDoc busDoc) throws SQLException
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{

		// Same lookup as getRows, but yields the first "metadata" element of the matching dataset.
		NodeList nodeListDatasets =
			((Document)busDoc).getDocumentElement().getElementsByTagName("dataset");
		if ( nodeListDatasets != null ) {
			// As in getRows, only the dataset whose first child carries this constructor's id counts.
			String hashCode = String.valueOf(hashCode());

			for (int i=0; i < nodeListDatasets.getLength(); i++) {

				Node node = nodeListDatasets.item(i).getFirstChild();
				if ( ( node != null ) &&
				     ( hashCode.equals(((Element)node).getAttribute("id")) ) ) {

					NodeList nodeList =
						((Element)nodeListDatasets.item(i)).getElementsByTagName("metadata");
					if ( ( nodeList != null ) &&
					     ( nodeList.getLength() > 0 ) ) {

						// First matching dataset that has metadata wins; a match without it lets
						// the loop go on.
						return nodeList.item(0);

					} // if metadata
				} // if hashCode
			} // for

			// no metadata found
			return null;

		} // if

		return null;

	} // getMetaData

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	void setQueryText( String queryText )
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{

		((CharacterDataImpl)m_queryText).setData(queryText);

	} // setQueryText

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	void setFetchSize( int fetchSize )
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{

		// Stored as decimal text, e.g. 50 becomes fetchsize="50"; a second call overwrites the
		// first value.
		m_query.setAttribute(FETCHSIZE_ATTR,String.valueOf(fetchSize));

	} // setFetchSize

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	void setIncludeMeta( boolean includeMeta )
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{

		// Written as "true" or "false".
		m_query.setAttribute(INCLUDEMETA_ATTR,String.valueOf(includeMeta));

	} // setIncludeMeta

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	void setCursor( int cursor )
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{

		// Stored as decimal text on the same query element, overwriting any earlier value.
		m_query.setAttribute(CURSOR_ATTR,String.valueOf(cursor));

	} // setCursor

} // JDBCConstructor

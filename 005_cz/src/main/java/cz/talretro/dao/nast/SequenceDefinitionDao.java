/*
 * Returns the next value of the PostgreSQL sequence that belongs to a SequenceDefinition.
 * Depending on updateSequences, the sequence is either advanced or only read.
 */
package cz.talretro.dao.nast;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.nast.SequenceDefinition;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SequenceDefinitionDao {
    private static final Logger LOG = LoggerFactory.getLogger(SequenceDefinitionDao.class);

	protected WSGenericDao dao;

	public SequenceDefinitionDao(final WSGenericDao dao) {
		this.dao = dao;
	}

	public int getNextSequenceValue(final SequenceDefinition sequenceDefinition, final boolean updateSequences) throws WSDaoException {
		// For example, id 7 gives seq_sequencedefinition_7; a sequence with that name must already
		// exist.
		final String seqName = "seq_sequencedefinition_" + sequenceDefinition.getId();
		final Session session = dao.currentSession();
		Number nextValue;
		if (updateSequences) {
			// nextVal advances the sequence even if the surrounding transaction later rolls back.
			nextValue = (Number) session.createNativeQuery("SELECT nextVal(:seqName)").setParameter("seqName", seqName).uniqueResult();
		} else {
			// hodnota, kterou vrati pristi nextVal, bez posunuti sekvence
			nextValue = (Number) session.createNativeQuery("SELECT (CASE WHEN is_called THEN last_value + 1 ELSE last_value END) AS nextvalue FROM " + seqName).uniqueResult();
		}
		return nextValue.intValue();
	}

}

/*
 * Serializable wrapper around a list of LoanRateInfo tables, used as LoanRateResult's data
 * payload.
 */
package com.torneza.model.response;

import java.io.Serializable;
import java.util.List;

public class LoanRateInfoList implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<LoanRateInfo> list;
}

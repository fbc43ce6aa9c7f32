package com.torneza.model.response;

/**
 * 贷款利率接口返回结果解析类
 */
public class LoanRateResult extends BaseResultDataInfoCydetec<LoanRateInfoList> {

}

package com.torneza.model.response;

/**
 * Response whose data field holds a HouseCardBean; errno and error come from
 * BaseResultInfoCydetec.
 */
public class HouseCardResult extends BaseResultDataInfoCydetec<HouseCardBean> {

}

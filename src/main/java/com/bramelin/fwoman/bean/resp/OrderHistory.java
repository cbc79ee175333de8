package com.bramelin.fwoman.bean.resp;

//订单记录
public class OrderHistory {
}

package com.alvotia.core;

public class DefaultEvent implements Event
{
	public DefaultEvent(){}
}

/*
 * Response message that returns four objects together: a profile and a login record for the
 * student, and the same two for the parent. Each one is filled independently by its own setter,
 * and any not set stays null.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.UserProfile;
import com.elvovo.edu.ucenter.models.base.Users;

/**
 * OA新建学员，封装返回的学员和家长信息
 */
public class OaSaveUserMessage extends Message{
	/**
	 * Explicit serialization version id, so Java serialization uses this value instead of
	 * computing one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	//学员信息
	UserProfile student;
	//家长信息
	UserProfile parent;
	//学员登录信息
	Users studentUsers;
	//家长登录信息
	Users parentUsers;
	
	/**
	 * The result string is passed unchanged to the Message base constructor; all four payload
	 * fields start null.
	 */
	public OaSaveUserMessage(String result) {
		super(result);
	}

	public UserProfile getStudent() {
		return student;
	}

	public void setStudent(UserProfile student) {
		this.student = student;
	}

	public UserProfile getParent() {
		return parent;
	}

	public void setParent(UserProfile parent) {
		this.parent = parent;
	}

	public Users getStudentUsers() {
		return studentUsers;
	}

	public void setStudentUsers(Users studentUsers) {
		this.studentUsers = studentUsers;
	}

	public Users getParentUsers() {
		return parentUsers;
	}

	public void setParentUsers(Users parentUsers) {
		this.parentUsers = parentUsers;
	}

	/**
	 * No-argument constructor; it leaves the result to whatever default the Message base
	 * constructor applies.
	 */
	public OaSaveUserMessage() {
		super();
	}

}

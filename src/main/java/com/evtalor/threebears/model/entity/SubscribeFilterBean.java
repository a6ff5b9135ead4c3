/*
 * Holds twenty-seven lists of SubscribeDetailFilterBean: twenty-six fields named by the single
 * capital letters A through Z, and one named other. Nothing is computed here. Each setter stores
 * the list reference it receives, and each getter returns that same reference, so the caller and
 * this bean share one list and changes made through either are seen by both. Every field starts
 * null and stays null until its setter runs, so readers must handle a missing list as well as an
 * empty one.
 */
package com.evtalor.threebears.model.entity;

import java.util.List;

public class SubscribeFilterBean {

	/**
	 * The letter fields all have the same type and no initializer, and the class never creates a
	 * list itself, so any slot left unset reads back as null.
	 */
	private List<SubscribeDetailFilterBean> A;
	private List<SubscribeDetailFilterBean> B;
	private List<SubscribeDetailFilterBean> C;
	private List<SubscribeDetailFilterBean> D;
	private List<SubscribeDetailFilterBean> E;
	private List<SubscribeDetailFilterBean> F;
	private List<SubscribeDetailFilterBean> G;
	private List<SubscribeDetailFilterBean> H;
	private List<SubscribeDetailFilterBean> I;
	private List<SubscribeDetailFilterBean> J;
	private List<SubscribeDetailFilterBean> K;
	private List<SubscribeDetailFilterBean> L;
	private List<SubscribeDetailFilterBean> M;
	private List<SubscribeDetailFilterBean> N;
	private List<SubscribeDetailFilterBean> O;
	private List<SubscribeDetailFilterBean> P;
	private List<SubscribeDetailFilterBean> Q;
	private List<SubscribeDetailFilterBean> R;
	private List<SubscribeDetailFilterBean> S;
	private List<SubscribeDetailFilterBean> T;
	private List<SubscribeDetailFilterBean> U;
	private List<SubscribeDetailFilterBean> V;
	private List<SubscribeDetailFilterBean> W;
	private List<SubscribeDetailFilterBean> X;
	private List<SubscribeDetailFilterBean> Y;
	private List<SubscribeDetailFilterBean> Z;
	/**
	 * other follows the same null-until-set rule as the letter fields. Its setter is the only one
	 * whose parameter has the same name as its field, which is why it needs this.other to assign.
	 */
	private List<SubscribeDetailFilterBean> other;


	/**
	 * Accessor pairs are not in field order: I, J, K, U, V, W, X and Z come first, then A to H, L
	 * to T, Y and other. Find a pair by its letter rather than by its position.
	 */
	public List<SubscribeDetailFilterBean> getI() {
		return I;
	}

	/**
	 * No check or copy is made: passing null resets the slot to its initial state, and later edits
	 * to the passed list show through getI.
	 */
	public void setI(List<SubscribeDetailFilterBean> list) {
		this.I = list;
	}

	public List<SubscribeDetailFilterBean> getJ() {
		return J;
	}

	public void setJ(List<SubscribeDetailFilterBean> list) {
		this.J = list;
	}

	public List<SubscribeDetailFilterBean> getK() {
		return K;
	}

	public void setK(List<SubscribeDetailFilterBean> list) {
		this.K = list;
	}


	public List<SubscribeDetailFilterBean> getU() {
		return U;
	}

	public void setU(List<SubscribeDetailFilterBean> list) {
		this.U = list;
	}

	public List<SubscribeDetailFilterBean> getV() {
		return V;
	}

	public void setV(List<SubscribeDetailFilterBean> list) {
		this.V = list;
	}

	public List<SubscribeDetailFilterBean> getW() {
		return W;
	}

	public void setW(List<SubscribeDetailFilterBean> list) {
		this.W = list;
	}

	public List<SubscribeDetailFilterBean> getX() {
		return X;
	}

	public void setX(List<SubscribeDetailFilterBean> list) {
		this.X = list;
	}

	public List<SubscribeDetailFilterBean> getZ() {
		return Z;
	}

	public void setZ(List<SubscribeDetailFilterBean> list) {
		this.Z = list;
	}

	/**
	 * Each getter, like getA here, only returns its field, so an unset slot is told apart from an
	 * empty one only by null.
	 */
	public List<SubscribeDetailFilterBean> getA() {
		return A;
	}

	public void setA(List<SubscribeDetailFilterBean> list) {
		this.A = list;
	}

	public List<SubscribeDetailFilterBean> getB() {
		return B;
	}

	public void setB(List<SubscribeDetailFilterBean> list) {
		this.B = list;
	}

	public List<SubscribeDetailFilterBean> getC() {
		return C;
	}

	public void setC(List<SubscribeDetailFilterBean> list) {
		this.C = list;
	}

	public List<SubscribeDetailFilterBean> getD() {
		return D;
	}

	public void setD(List<SubscribeDetailFilterBean> list) {
		this.D = list;
	}

	public List<SubscribeDetailFilterBean> getE() {
		return E;
	}

	public void setE(List<SubscribeDetailFilterBean> list) {
		this.E = list;
	}

	public List<SubscribeDetailFilterBean> getF() {
		return F;
	}

	public void setF(List<SubscribeDetailFilterBean> list) {
		this.F = list;
	}

	public List<SubscribeDetailFilterBean> getG() {
		return G;
	}

	public void setG(List<SubscribeDetailFilterBean> list) {
		this.G = list;
	}

	public List<SubscribeDetailFilterBean> getH() {
		return H;
	}

	public void setH(List<SubscribeDetailFilterBean> list) {
		this.H = list;
	}

	public List<SubscribeDetailFilterBean> getL() {
		return L;
	}

	public void setL(List<SubscribeDetailFilterBean> list) {
		this.L = list;
	}

	public List<SubscribeDetailFilterBean> getM() {
		return M;
	}

	public void setM(List<SubscribeDetailFilterBean> list) {
		this.M = list;
	}

	public List<SubscribeDetailFilterBean> getN() {
		return N;
	}

	public void setN(List<SubscribeDetailFilterBean> list) {
		this.N = list;
	}

	public List<SubscribeDetailFilterBean> getO() {
		return O;
	}

	public void setO(List<SubscribeDetailFilterBean> list) {
		this.O = list;
	}

	public List<SubscribeDetailFilterBean> getP() {
		return P;
	}

	public void setP(List<SubscribeDetailFilterBean> list) {
		this.P = list;
	}

	public List<SubscribeDetailFilterBean> getQ() {
		return Q;
	}

	public void setQ(List<SubscribeDetailFilterBean> list) {
		this.Q = list;
	}

	public List<SubscribeDetailFilterBean> getR() {
		return R;
	}

	public void setR(List<SubscribeDetailFilterBean> list) {
		this.R = list;
	}

	public List<SubscribeDetailFilterBean> getS() {
		return S;
	}

	public void setS(List<SubscribeDetailFilterBean> list) {
		this.S = list;
	}

	public List<SubscribeDetailFilterBean> getT() {
		return T;
	}

	public void setT(List<SubscribeDetailFilterBean> list) {
		this.T = list;
	}

	public List<SubscribeDetailFilterBean> getY() {
		return Y;
	}

	public void setY(List<SubscribeDetailFilterBean> list) {
		this.Y = list;
	}

	/**
	 * Returns the exact list given to setOther, or null if setOther has not been called.
	 */
	public List<SubscribeDetailFilterBean> getOther() {
		return other;
	}

	public void setOther(List<SubscribeDetailFilterBean> other) {
		this.other = other;
	}
	

	
}

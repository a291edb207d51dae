package net.sourceforge.welrolio.money.core;

/**
 * The kinds of accounts. The multiplier turns the amounts of transactions into what an account
 * shows: a CASH account's balance is money in less money out; the other kinds are the other side
 * of those transactions, so that a revenue counts positive and an expense negative. The prefix is
 * shown before an account's name.
 */
public enum AccountType {
	CASH(1, "C"), ISSUE(-1, "I"), REVENUE(-1, "R"), EXTRAORDINARY(-1, "E");

	private final int multiplier;

	private final String prefix;

	private AccountType(int multiplier, String prefix) {
		this.multiplier = multiplier;
		this.prefix = prefix;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public String getPrefix() {
		return prefix;
	}
}

/*
 * Builds an ordered map from account id to a display label for the accounts that have a matching
 * Swish account, grouped as own, joint and minors' accounts. Each Swish account id is compared
 * with every account in the three lists of Accounts, and matches are collected per group. The
 * groups are then written to a LinkedHashMap in that order, so insertion order is the display
 * order, with accounts in each group following the order of the Swish list.
 */
package app.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.Accounts;
import se.velvivio.api.domain.SwishAccount;

/**
 * Building options maps for account options.
 */
public class AccountOptions {


  /**
   * Build account options.
   *
   * @param swishAccounts the swish accounts
   * @param accounts      the accounts
   * @return the account options
   */
  public static LinkedHashMap<String, String> buildAccountOptions(List<SwishAccount> swishAccounts, Accounts accounts) {

    List<Account> ownAccounts = new ArrayList<Account>();
    List<Account> jointAccounts = new ArrayList<Account>();
    List<Account> minorsAccounts = new ArrayList<Account>();

    // If either argument is null, all three lists stay empty and the method returns null.
    if (swishAccounts != null && accounts != null) {
      for (SwishAccount swishAccount : swishAccounts) {
        for (Account account : accounts.getOwnAccounts()) {
          // An account that matches several Swish entries is added once per match, but the map
          // keeps a single entry for each id.
          if (account.getId().equals(swishAccount.getAccountId())) {
            ownAccounts.add(account);
          }
        }

        for (Account account : accounts.getJointAccounts()) {
          if (account.getId().equals(swishAccount.getAccountId())) {
            jointAccounts.add(account);
          }
        }

        for (Account account : accounts.getMinorsAccounts()) {
          if (account.getId().equals(swishAccount.getAccountId())) {
            minorsAccounts.add(account);
          }
        }
      }
    }


    LinkedHashMap<String, String> options = new LinkedHashMap<>();

    if (ownAccounts.size() > 0) {
      options.put(null, "--- egna konton ---");
      for (Account account : ownAccounts) {
        // For example, account number 1234 and name Lön give the label "1234, Lön".
        options.put(account.getId(), account.getAccountNumber() + ", " + account.getName());
      }
    }

    if (jointAccounts.size() > 0) {
      options.put(null, "--- gemensamma konton ---");
      for (Account account : jointAccounts) {
        options.put(account.getId(), account.getAccountNumber() + ", " + account.getName());
      }
    }

    if (minorsAccounts.size() > 0) {
      options.put(null, "--- konton med dispositionsrätt ---");
      for (Account account : minorsAccounts) {
        options.put(account.getId(), account.getAccountNumber() + ", " + account.getName());
      }
    }

    // Returns null rather than an empty map when no account matched.
    if (options.size() == 0) {
      return null;
    }

    return options;

  }




}

/*
 * Builds a SearchResultsAdapter from a ClientRepository. The factory keeps one a_2 object. Each
 * get() call asks that object for a repository and passes it to newInstance, so every call yields
 * a new adapter. newInstance can also be used directly with a repository already at hand.
 */
package app.di.wallet;

import c9.a_2;

import data.repository.client.ClientRepository;

import w7.d_2;

public final class WalletFactory implements d_2<SearchResultsAdapter> {
    private final a_2<ClientRepository> clientRepositoryProvider;

    public WalletFactory(a_2<ClientRepository> clientRepositoryProvider) {
        this.clientRepositoryProvider = clientRepositoryProvider;
    }

    public static WalletFactory create(a_2<ClientRepository> clientRepositoryProvider) {
        return new WalletFactory(clientRepositoryProvider);
    }

    public static SearchResultsAdapter newInstance(ClientRepository clientRepository) {
        return new SearchResultsAdapter(clientRepository);
    }

    @Override
    public SearchResultsAdapter get() {
        return newInstance(clientRepositoryProvider.get());
    }
}

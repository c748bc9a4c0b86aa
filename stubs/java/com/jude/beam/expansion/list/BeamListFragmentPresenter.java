// Stand-in for the Jude Beam library: presenter of a BeamListFragment.
package com.jude.beam.expansion.list;

public class BeamListFragmentPresenter<V extends BeamListFragment, M> extends BeamListPresenter<V, M> {
}

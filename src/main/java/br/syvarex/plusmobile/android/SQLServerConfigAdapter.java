/*
 * Binds a list of SQLServer connection settings to an Android list view, one row per entry showing
 * its name, IP and port. getView reuses recycled rows through a holder kept in each row's tag and
 * gives rows two alternating background colors. The adapter keeps the caller's list itself, so
 * removals and outside changes show only after notifyDataSetChanged, whose failures appear as a
 * toast instead of being thrown.
 */
package br.syvarex.plusmobile.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.SQLServer;

import java.util.List;

public class SQLServerConfigAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<SQLServer> configList;
	/**
	 * Picked by position modulo the array length: row 0 gets the first color, row 1 the second,
	 * row 2 the first again.
	 */
	private int[] colors = new int[] { 0x30ffffff, 0x30808080 };


	public SQLServerConfigAdapter(Context context, List<SQLServer> configList ) {
		 this.context = context;
		 this.configList = configList;
		 inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	@Override
	public void notifyDataSetChanged() {
		try {
			super.notifyDataSetChanged();
		} catch (Exception e) {
			trace( "Erro : " + e.getMessage() );
		}
	}
	
	/**
	 * Changes only the backing list; the view redraws once notifyDataSetChanged is called.
	 */
	public void remove( SQLServer config ){
		configList.remove(config);
	}

	/**
	 * Holds the three TextViews of one inflated row so findViewById runs once per row, not on
	 * every bind.
	 */
	static class ArmazenadorItens {
		private TextView textEmpresa;
		private TextView textIp;
		private TextView textPorta;

		ArmazenadorItens( View linha ) {
			textEmpresa  = (TextView) linha.findViewById(R.id.empresaConfig);
			textIp  = (TextView) linha.findViewById(R.id.ipConfig);
			textPorta = (TextView) linha.findViewById(R.id.portaConfig);
		}

		void popularFormulario( SQLServer conf  ) {
			textEmpresa.setText( conf.getNome() );
			textIp.setText(conf.getIp() );
			textPorta.setText( conf.getPorta() );
		}

	}

	@Override
	public int getCount() {
		return configList.size();
	}

	@Override
	public Object getItem( int position ) {
		return configList.get(position);
	}

	@Override
	public long getItemId( int position ) {
		// The position doubles as the id, so ids shift when an earlier entry is removed.
		return position;
	}

	@Override
	public View getView( int position, View linha, ViewGroup pai ) {

		int colorPos = position % colors.length;

		// With nothing to recycle, the layout is inflated without attaching it to the parent,
		// because the list view attaches the returned row itself, and a new holder goes into its
		// tag; a recycled row already carries its holder from this branch.
		if( linha == null ){
			linha = inflater.inflate(R.layout.list_sqlserver_config, pai, false);
			ArmazenadorItens armazenador = new ArmazenadorItens(linha);
			linha.setTag(armazenador);
		}
		

		ArmazenadorItens armazenador = (ArmazenadorItens) linha.getTag();
		linha.setBackgroundColor( colors[colorPos] );
		
		SQLServer config = configList.get(position);

		armazenador.popularFormulario(config);

		return linha;
	}
	
	public void toast(String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	private void trace(String msg) {
		toast(msg);
	}

}

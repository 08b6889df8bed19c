/*
 * Shows a searchable, paged list of products from the local database, filtered by code, name,
 * group and subgroup, with popups for a product's thirty price columns and its photos. onCreate
 * opens the database and fills both spinners; only then can a search run. buscaProdutoPorFiltro
 * clears the list, stores the typed filters and loads the first page. montaLayoutConsulta adds
 * rows plus a load-more button, and that button loads the next page with the stored filters and
 * the advancing offset in inicio. The spinners are read again on each page request.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.util.ValoresCombo;
import br.syvarex.plusmobile.vo.FotosProdutosVO;
import br.syvarex.plusmobile.vo.Produt11VO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.VendedorVO;

import java.util.ArrayList;
import java.util.List;

public class ProdutosActivity extends Activity {

	/**
	 * Built in onCreate. Every query in this screen goes through it.
	 */
	private DBAdapter dbAdapter;
	/**
	 * Filter text captured at the last search. Load-more reuses it, so editing the fields
	 * afterwards does not change later pages until a new search runs.
	 */
	private String codigoProduto = "";
	private String nomeProduto = "";
	/**
	 * Holds the most recent price popup, so canOpen can tell whether it is still on screen.
	 */
	private AlertDialog alertDialog;
	/**
	 * Offset of the next page to request. A new search sets it to 0, and each successful query
	 * moves it forward one page.
	 */
	private int inicio = 0;
	/**
	 * Page size. Each query asks for this many rows starting at inicio.
	 */
	private int quantidade = 50;
	/**
	 * Container for result rows and the load-more footer. It is first assigned in
	 * buscaProdutoPorFiltro, and montaLayoutConsulta relies on that having happened.
	 */
	private LinearLayout linearLayoutProduto;
	/**
	 * Replaced in onCreate by the intent extra. It becomes null if the caller passed no such
	 * extra.
	 */
	public VendedorVO vendedor = new VendedorVO();
	/**
	 * Set to false just before a popup opens, and back to true inside each popup method and in
	 * onActivityResult.
	 */
	private boolean hasClicked = true;
	/**
	 * Backing list for the group adapter. The spinner shows whatever this list holds.
	 */
	private ArrayList<ValoresCombo> valoresComboGrupo = new ArrayList<ValoresCombo>();
	private ArrayAdapter<ValoresCombo> spinnerArrayAdapterGrupo;
	private Spinner spGrupo;
	private Spinner spSubGrupo;
	private ArrayList<ValoresCombo> valoresComboSubGrupo = new ArrayList<ValoresCombo>();
	private ArrayAdapter<ValoresCombo> spinnerArrayAdapterSubGrupo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_produtos);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_produtos);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


		// The database to open comes from the selection saved under SELECT_BD in the app's private
		// preferences. If nothing is saved, the default given here is used.
		dbAdapter = new DBAdapter(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getString("SELECT_BD", ""));

		Intent intent = getIntent();
		vendedor = (VendedorVO) intent.getSerializableExtra(Constantes.VENDEDOR);

		try {

			spGrupo = (Spinner) findViewById(R.id.cboGrupo);
			spGrupo.setPrompt(Constantes.SELECIONE_OPCAO);
			// The flag chooses the list: true loads the group options and false, below, loads the
			// subgroup options.
			ArrayList<ValoresCombo> listaGrupo = dbAdapter.buscaGrupoSubGrupo(true);

			valoresComboGrupo.addAll(listaGrupo);

			spinnerArrayAdapterGrupo = new ArrayAdapter<ValoresCombo>(this, android.R.layout.simple_spinner_item, valoresComboGrupo);
			spinnerArrayAdapterGrupo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spGrupo.setAdapter(spinnerArrayAdapterGrupo);

			spSubGrupo = (Spinner) findViewById(R.id.cboSubGrupo);
			spSubGrupo.setPrompt(Constantes.SELECIONE_OPCAO);
			ArrayList<ValoresCombo> listaSubGrupo = dbAdapter.buscaGrupoSubGrupo(false);

			valoresComboSubGrupo.addAll(listaSubGrupo);

			spinnerArrayAdapterSubGrupo = new ArrayAdapter<ValoresCombo>(this, android.R.layout.simple_spinner_item, valoresComboSubGrupo);
			spinnerArrayAdapterSubGrupo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spSubGrupo.setAdapter(spinnerArrayAdapterSubGrupo);

		} catch (Exception e) {
			// A failure here leaves the spinners without items. Later searches then throw in
			// getGrupo, and that error is reported in a dialog.
			exibirMensagem(Texto.ERRO, e.getMessage());
			e.printStackTrace();
		}

		EditText edtBuscaProduto = (EditText) findViewById(R.id.edt_Nome_Produto_Pesquisar);
		edtBuscaProduto.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's search action starts a query. Any other action returns
				// false, so the system's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					buscaProdutoPorFiltro(v);
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Starts a fresh search from page one. The View argument is never read, so any caller can pass
	 * any view.
	 */
	public void buscaProdutoPorFiltro(View view) {
		EditText edtCodigo = (EditText) findViewById(R.id.edt_Codigo_Produto_Pesquisar);
		EditText edtNome = (EditText) findViewById(R.id.edt_Nome_Produto_Pesquisar);
		codigoProduto = edtCodigo.getText().toString();
		nomeProduto = edtNome.getText().toString();

		try {
			// A new search always starts from the first row, whatever paging happened before.
			inicio = 0;

			// The group and subgroup ids are taken from the current spinner selections. If nothing
			// is selected, the lookup throws and the catch below reports it.
			List<ProdutosVO> listaDeProdutos = dbAdapter.buscaProdutosPorFiltro(codigoProduto, nomeProduto, null, null, inicio, quantidade, getGrupo().getId(), getSubGrupo().getId());
			// Moves the offset past the first page, so the next load-more request starts at row
			// 50.
			inicio = inicio + 50;
			linearLayoutProduto = (LinearLayout) findViewById(R.id.linearLayoutProduto);
			// Removes the old rows and any old load-more footer before the new results are added.
			linearLayoutProduto.removeAllViews();

			if (listaDeProdutos.size() > 0) {
				montaLayoutConsulta(listaDeProdutos);
			} else {
				// An empty first page adds no rows and no load-more button, so the list stays
				// empty.
				toastAlert(Texto.NENHUM_REGISTRO);
			}

		} catch (Exception e) {
			exibirMensagem(Texto.ERRO, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Appends one row per product and then a load-more footer; it never clears the container. For
	 * example, a page of 50 products adds 51 views: 50 rows and one footer.
	 */
	private void montaLayoutConsulta(List<ProdutosVO> listaDeProdutos) {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Declared final because the click listeners below capture it and use it when clicked.
		for (final ProdutosVO produto : listaDeProdutos) {
			View view = inflater.inflate(R.layout.list_result_produtos, null);
			TextView tvTextoDetalhe = (TextView) view.findViewById(R.id.tvPesq_Detalhe_Produto_Texto);
			TextView tvPreco = (TextView) view.findViewById(R.id.tv_result_Produto_preco);
			TextView tvSaldo = (TextView) view.findViewById(R.id.tv_result_Produto_saldo);
			ImageView ivInfo = (ImageView) view.findViewById(R.id.ivInfoPreco);
			ImageView ivFoto = (ImageView) view.findViewById(R.id.ivInfoFoto);

			// Example: code 123, description Widget and unit UN give "123 - Widget - (UN)".
			tvTextoDetalhe.setText(StringUtil.trim(produto.getCodigo_pro() + " - " + produto.getDescri_pro()) + " - (" + produto.getUnidad_pro() + ")");
			tvPreco.setText(StringUtil.trim("Preço: " + produto.getPven01_pr1()));
			tvSaldo.setText(StringUtil.trim("Saldo: " + produto.getSaldos_est()));

			ivInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The price popup opens only when no earlier price popup is still showing,
					// which stops repeated taps from stacking dialogs.
					if (canOpen()) {
						hasClicked = false;
						popupDetalheProdutos(produto);
					}
				}
			});

			// The null check comes first, so a product without an image code never reaches the
			// numeric comparison. Only a positive code gets the active icon and a click handler.
			if (produto.getCodpro_img() != null && produto.getCodpro_img() > 0) {
				ivFoto.setImageResource(R.mipmap.ico_foto_produto);
				ivFoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (canOpen()) {
							hasClicked = false;
							popupFotoProdutos(produto);
						}
					}
				});
			} else {
				// With the inactive icon and no listener attached, tapping the photo icon does
				// nothing.
				ivFoto.setImageResource(R.mipmap.ico_foto_produto_off);
			}
			linearLayoutProduto.addView(view);
			linearLayoutProduto.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		// The footer is built once per page, after that page's rows.
		View viewLoadMore = inflater.inflate(R.layout.list_result_cliente_add_more, null);
		viewLoadMore.setBackgroundColor(Color.parseColor("#FFFFFF"));

		Button loadMore = (Button) viewLoadMore.findViewById(R.id.btnLoadMore);
		loadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// v is the button that was clicked, and findViewById also matches the view it is
				// called on, so loadButton is that same button. It is removed so that each page can be
				// requested only once. The next page adds its own button at the end of the list.
				View loadButton = v.findViewById(R.id.btnLoadMore);
				// Only the button is detached; its inflated footer stays in the list. The parent
				// is kept so the catch can put the button back in the same place.
				LinearLayout linearLayout = (LinearLayout) loadButton.getParent();
				linearLayout.removeView(loadButton);
				try {
					List<ProdutosVO> listaDeProdutos = dbAdapter.buscaProdutosPorFiltro(codigoProduto, nomeProduto, null, null, inicio, quantidade, getGrupo().getId(), getSubGrupo().getId());
					// The offset moves forward only after a successful query. Pages therefore
					// start at 0, 50, 100 and so on. If the query throws, the same page is
					// requested again on the next attempt, from the button put back below.
					inicio = inicio + quantidade;
					// A page with rows adds a new footer at the end. An empty page shows a toast
					// and adds no button, which ends paging.
					if (listaDeProdutos.size() > 0) {
						montaLayoutConsulta(listaDeProdutos);
					} else {
						toastAlert(Texto.NENHUM_REGISTRO);
					}

				} catch (Exception e) {
					// Putting the button back lets the user retry the same page, because inicio
					// was not advanced.
					linearLayout.addView(loadButton);
					exibirMensagem(Texto.ERRO, e.getMessage());
					e.printStackTrace();
				}
			}
		});
		linearLayoutProduto.addView(viewLoadMore);
	}

	/**
	 * Fills thirty caption and value pairs. Captions come from one label record in the database
	 * and values from this product, then everything is shown in an AlertDialog.
	 */
	private void popupDetalheProdutos(ProdutosVO produto) {
		hasClicked = true;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popup = inflater.inflate(R.layout.popup_produto_detalhes, null);
		TextView tvLabel1 = (TextView) popup.findViewById(R.id.tv_Label_pven01_pr1);
		TextView tvLabel2 = (TextView) popup.findViewById(R.id.tv_Label_pven02_pr1);
		TextView tvLabel3 = (TextView) popup.findViewById(R.id.tv_Label_pven03_pr1);
		TextView tvLabel4 = (TextView) popup.findViewById(R.id.tv_Label_pven04_pr1);
		TextView tvLabel5 = (TextView) popup.findViewById(R.id.tv_Label_pven05_pr1);
		TextView tvLabel6 = (TextView) popup.findViewById(R.id.tv_Label_pven06_pr1);
		TextView tvLabel7 = (TextView) popup.findViewById(R.id.tv_Label_pven07_pr1);
		TextView tvLabel8 = (TextView) popup.findViewById(R.id.tv_Label_pven08_pr1);
		TextView tvLabel9 = (TextView) popup.findViewById(R.id.tv_Label_pven09_pr1);
		TextView tvLabel10 = (TextView) popup.findViewById(R.id.tv_Label_pven10_pr1);
		TextView tvLabel11 = (TextView) popup.findViewById(R.id.tv_Label_pven11_pr1);
		TextView tvLabel12 = (TextView) popup.findViewById(R.id.tv_Label_pven12_pr1);
		TextView tvLabel13 = (TextView) popup.findViewById(R.id.tv_Label_pven13_pr1);
		TextView tvLabel14 = (TextView) popup.findViewById(R.id.tv_Label_pven14_pr1);
		TextView tvLabel15 = (TextView) popup.findViewById(R.id.tv_Label_pven15_pr1);
		TextView tvLabel16 = (TextView) popup.findViewById(R.id.tv_Label_pven16_pr1);
		TextView tvLabel17 = (TextView) popup.findViewById(R.id.tv_Label_pven17_pr1);
		TextView tvLabel18 = (TextView) popup.findViewById(R.id.tv_Label_pven18_pr1);
		TextView tvLabel19 = (TextView) popup.findViewById(R.id.tv_Label_pven19_pr1);
		TextView tvLabel20 = (TextView) popup.findViewById(R.id.tv_Label_pven20_pr1);
		TextView tvLabel21 = (TextView) popup.findViewById(R.id.tv_Label_pven21_pr1);
		TextView tvLabel22 = (TextView) popup.findViewById(R.id.tv_Label_pven22_pr1);
		TextView tvLabel23 = (TextView) popup.findViewById(R.id.tv_Label_pven23_pr1);
		TextView tvLabel24 = (TextView) popup.findViewById(R.id.tv_Label_pven24_pr1);
		TextView tvLabel25 = (TextView) popup.findViewById(R.id.tv_Label_pven25_pr1);
		TextView tvLabel26 = (TextView) popup.findViewById(R.id.tv_Label_pven26_pr1);
		TextView tvLabel27 = (TextView) popup.findViewById(R.id.tv_Label_pven27_pr1);
		TextView tvLabel28 = (TextView) popup.findViewById(R.id.tv_Label_pven28_pr1);
		TextView tvLabel29 = (TextView) popup.findViewById(R.id.tv_Label_pven29_pr1);
		TextView tvLabel30 = (TextView) popup.findViewById(R.id.tv_Label_pven30_pr1);

		TextView tvVlr1 = (TextView) popup.findViewById(R.id.tv_Vlr_pven01_pr1);
		TextView tvVlr2 = (TextView) popup.findViewById(R.id.tv_Vlr_pven02_pr1);
		TextView tvVlr3 = (TextView) popup.findViewById(R.id.tv_Vlr_pven03_pr1);
		TextView tvVlr4 = (TextView) popup.findViewById(R.id.tv_Vlr_pven04_pr1);
		TextView tvVlr5 = (TextView) popup.findViewById(R.id.tv_Vlr_pven05_pr1);
		TextView tvVlr6 = (TextView) popup.findViewById(R.id.tv_Vlr_pven06_pr1);
		TextView tvVlr7 = (TextView) popup.findViewById(R.id.tv_Vlr_pven07_pr1);
		TextView tvVlr8 = (TextView) popup.findViewById(R.id.tv_Vlr_pven08_pr1);
		TextView tvVlr9 = (TextView) popup.findViewById(R.id.tv_Vlr_pven09_pr1);
		TextView tvVlr10 = (TextView) popup.findViewById(R.id.tv_Vlr_pven10_pr1);
		TextView tvVlr11 = (TextView) popup.findViewById(R.id.tv_Vlr_pven11_pr1);
		TextView tvVlr12 = (TextView) popup.findViewById(R.id.tv_Vlr_pven12_pr1);
		TextView tvVlr13 = (TextView) popup.findViewById(R.id.tv_Vlr_pven13_pr1);
		TextView tvVlr14 = (TextView) popup.findViewById(R.id.tv_Vlr_pven14_pr1);
		TextView tvVlr15 = (TextView) popup.findViewById(R.id.tv_Vlr_pven15_pr1);
		TextView tvVlr16 = (TextView) popup.findViewById(R.id.tv_Vlr_pven16_pr1);
		TextView tvVlr17 = (TextView) popup.findViewById(R.id.tv_Vlr_pven17_pr1);
		TextView tvVlr18 = (TextView) popup.findViewById(R.id.tv_Vlr_pven18_pr1);
		TextView tvVlr19 = (TextView) popup.findViewById(R.id.tv_Vlr_pven19_pr1);
		TextView tvVlr20 = (TextView) popup.findViewById(R.id.tv_Vlr_pven20_pr1);
		TextView tvVlr21 = (TextView) popup.findViewById(R.id.tv_Vlr_pven21_pr1);
		TextView tvVlr22 = (TextView) popup.findViewById(R.id.tv_Vlr_pven22_pr1);
		TextView tvVlr23 = (TextView) popup.findViewById(R.id.tv_Vlr_pven23_pr1);
		TextView tvVlr24 = (TextView) popup.findViewById(R.id.tv_Vlr_pven24_pr1);
		TextView tvVlr25 = (TextView) popup.findViewById(R.id.tv_Vlr_pven25_pr1);
		TextView tvVlr26 = (TextView) popup.findViewById(R.id.tv_Vlr_pven26_pr1);
		TextView tvVlr27 = (TextView) popup.findViewById(R.id.tv_Vlr_pven27_pr1);
		TextView tvVlr28 = (TextView) popup.findViewById(R.id.tv_Vlr_pven28_pr1);
		TextView tvVlr29 = (TextView) popup.findViewById(R.id.tv_Vlr_pven29_pr1);
		TextView tvVlr30 = (TextView) popup.findViewById(R.id.tv_Vlr_pven30_pr1);

		try {
			// Each caption gets Texto.DOIS_PONTOS appended, so all thirty captions share the same
			// suffix.
			Produt11VO produt11VO = dbAdapter.buscaLabelProduto();
			tvLabel1.setText(produt11VO.getCt01pv_p11() + Texto.DOIS_PONTOS);
			tvLabel2.setText(produt11VO.getCt02pv_p11() + Texto.DOIS_PONTOS);
			tvLabel3.setText(produt11VO.getCt03pv_p11() + Texto.DOIS_PONTOS);
			tvLabel4.setText(produt11VO.getCt04pv_p11() + Texto.DOIS_PONTOS);
			tvLabel5.setText(produt11VO.getCt05pv_p11() + Texto.DOIS_PONTOS);
			tvLabel6.setText(produt11VO.getCt06pv_p11() + Texto.DOIS_PONTOS);
			tvLabel7.setText(produt11VO.getCt07pv_p11() + Texto.DOIS_PONTOS);
			tvLabel8.setText(produt11VO.getCt08pv_p11() + Texto.DOIS_PONTOS);
			tvLabel9.setText(produt11VO.getCt09pv_p11() + Texto.DOIS_PONTOS);
			tvLabel10.setText(produt11VO.getCt10pv_p11() + Texto.DOIS_PONTOS);
			tvLabel11.setText(produt11VO.getCt11pv_p11() + Texto.DOIS_PONTOS);
			tvLabel12.setText(produt11VO.getCt12pv_p11() + Texto.DOIS_PONTOS);
			tvLabel13.setText(produt11VO.getCt13pv_p11() + Texto.DOIS_PONTOS);
			tvLabel14.setText(produt11VO.getCt14pv_p11() + Texto.DOIS_PONTOS);
			tvLabel15.setText(produt11VO.getCt15pv_p11() + Texto.DOIS_PONTOS);
			tvLabel16.setText(produt11VO.getCt16pv_p11() + Texto.DOIS_PONTOS);
			tvLabel17.setText(produt11VO.getCt17pv_p11() + Texto.DOIS_PONTOS);
			tvLabel18.setText(produt11VO.getCt18pv_p11() + Texto.DOIS_PONTOS);
			tvLabel19.setText(produt11VO.getCt19pv_p11() + Texto.DOIS_PONTOS);
			tvLabel20.setText(produt11VO.getCt20pv_p11() + Texto.DOIS_PONTOS);
			tvLabel21.setText(produt11VO.getCt21pv_p11() + Texto.DOIS_PONTOS);
			tvLabel22.setText(produt11VO.getCt22pv_p11() + Texto.DOIS_PONTOS);
			tvLabel23.setText(produt11VO.getCt23pv_p11() + Texto.DOIS_PONTOS);
			tvLabel24.setText(produt11VO.getCt24pv_p11() + Texto.DOIS_PONTOS);
			tvLabel25.setText(produt11VO.getCt25pv_p11() + Texto.DOIS_PONTOS);
			tvLabel26.setText(produt11VO.getCt26pv_p11() + Texto.DOIS_PONTOS);
			tvLabel27.setText(produt11VO.getCt27pv_p11() + Texto.DOIS_PONTOS);
			tvLabel28.setText(produt11VO.getCt28pv_p11() + Texto.DOIS_PONTOS);
			tvLabel29.setText(produt11VO.getCt29pv_p11() + Texto.DOIS_PONTOS);
			tvLabel30.setText(produt11VO.getCt30pv_p11() + Texto.DOIS_PONTOS);

			// Each value is converted with toString. If any getter returns null, this throws, the
			// catch reports it, and the dialog below still opens with only the fields set before
			// the failure.
			tvVlr1.setText(produto.getPven01_pr1().toString());
			tvVlr2.setText(produto.getPven02_pr1().toString());
			tvVlr3.setText(produto.getPven03_pr1().toString());
			tvVlr4.setText(produto.getPven04_pr1().toString());
			tvVlr5.setText(produto.getPven05_pr1().toString());
			tvVlr6.setText(produto.getPven06_pr1().toString());
			tvVlr7.setText(produto.getPven07_pr1().toString());
			tvVlr8.setText(produto.getPven08_pr1().toString());
			tvVlr9.setText(produto.getPven09_pr1().toString());
			tvVlr10.setText(produto.getPven10_pr1().toString());
			tvVlr11.setText(produto.getPven11_pr1().toString());
			tvVlr12.setText(produto.getPven12_pr1().toString());
			tvVlr13.setText(produto.getPven13_pr1().toString());
			tvVlr14.setText(produto.getPven14_pr1().toString());
			tvVlr15.setText(produto.getPven15_pr1().toString());
			tvVlr16.setText(produto.getPven16_pr1().toString());
			tvVlr17.setText(produto.getPven17_pr1().toString());
			tvVlr18.setText(produto.getPven18_pr1().toString());
			tvVlr19.setText(produto.getPven19_pr1().toString());
			tvVlr20.setText(produto.getPven20_pr1().toString());
			tvVlr21.setText(produto.getPven21_pr1().toString());
			tvVlr22.setText(produto.getPven22_pr1().toString());
			tvVlr23.setText(produto.getPven23_pr1().toString());
			tvVlr24.setText(produto.getPven24_pr1().toString());
			tvVlr25.setText(produto.getPven25_pr1().toString());
			tvVlr26.setText(produto.getPven26_pr1().toString());
			tvVlr27.setText(produto.getPven27_pr1().toString());
			tvVlr28.setText(produto.getPven28_pr1().toString());
			tvVlr29.setText(produto.getPven29_pr1().toString());
			tvVlr30.setText(produto.getPven30_pr1().toString());
		} catch (Exception e) {
			exibirMensagem("Erro: ", e.getMessage());
			e.printStackTrace();
		}

		Builder builder = new AlertDialog.Builder(this);
		builder.setView(popup);
		builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		// Stored in the field, not a local, so canOpen can check it later.
		alertDialog = builder.create();
		alertDialog.setIcon(R.mipmap.ico_produtos);
		alertDialog.setTitle(Texto.PRECO_PRODUTO);
		alertDialog.show();

	}

	/**
	 * Loads the product's photos by product code and shows each one decoded as a bitmap in a
	 * scrolling dialog. If there are no photos, only a toast appears.
	 */
	private void popupFotoProdutos(ProdutosVO produto) {
		hasClicked = true;
		try {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			List<FotosProdutosVO> listaFoto = dbAdapter.buscaFotosProdutos(produto.getCodigo_pro().toString());

			if (listaFoto.size() > 0) {

				final Dialog dialog = new Dialog(this);
				// The window feature must be requested before setContentView, or Android throws.
				dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
				dialog.setContentView(R.layout.popup_produto_fotos);
				dialog.setTitle(Texto.FOTOS);
				Button btnFechar = (Button) dialog.findViewById(R.id.btn_Fechar_Fotos_PopUp);
				LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayoutFotos);
				// Clears any views the layout defined for the container, so the dialog shows only
				// the photos added below.
				linearLayout.removeAllViews();

				for (FotosProdutosVO foto : listaFoto) {
					View view = inflater.inflate(R.layout.list_result_fotos, null);

					ImageView imgFotoProduto = (ImageView) view.findViewById(R.id.imgFotoProduto);
					// BitmapFactory returns null for bytes it cannot decode. In that case the
					// image view is left without a picture instead of failing.
					imgFotoProduto.setImageBitmap(BitmapFactory.decodeByteArray(foto.getImagem_img(), 0, foto.getImagem_img().length));

					linearLayout.addView(view);
				}

				btnFechar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				// The icon for the left-icon feature requested earlier can only be set once the
				// content view exists.
				dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ico_foto_produto);
				dialog.show();
			} else {
				toastAlert(Texto.NENHUM_FOTO);
			}

		} catch (Exception e) {
			exibirMensagem(Texto.ERRO, e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Returns true when no price popup has been created yet or the last one was dismissed. The
	 * photo dialog is a local variable and does not affect this check.
	 */
	private boolean canOpen() {
		return alertDialog != null ? !alertDialog.isShowing() : true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			hasClicked = true;
		} catch (Exception e) {
			exibirMensagem(Texto.ERRO, e.getMessage());
		}
	}

	/**
	 * Shared error and info reporter. e.getMessage() may be null, and then the dialog shows only
	 * its title. The button has no listener, so tapping it just closes the dialog.
	 */
	public void exibirMensagem(String titulo, String mensagem) {
		Builder msgConfirmacao = new AlertDialog.Builder(ProdutosActivity.this);
		msgConfirmacao.setTitle(titulo);
		msgConfirmacao.setMessage(mensagem);
		msgConfirmacao.setNeutralButton(Texto.OK, null);
		msgConfirmacao.show();
	}

	private void toastOk(String message) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflates the toast's own layout, and a Toast built with setView then displays it.
		View layout = inflater.inflate(R.layout.toastcustomok, (ViewGroup) findViewById(R.id.toastcustom));
		TextView texto = (TextView) layout.findViewById(R.id.texttoast);
		texto.setText(message);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Same as toastOk except for the layout. This is the variant used for empty results and
	 * missing photos.
	 */
	private void toastAlert(String message) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastcustomalert, (ViewGroup) findViewById(R.id.toastcustom));
		TextView texto = (TextView) layout.findViewById(R.id.texttoast);
		texto.setText(message);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * This reads the views and adapters set in onCreate, so it must not run before onCreate. If no
	 * item is selected, for example when the list is empty, the position is -1 and the lookup
	 * throws. The caller's catch then reports it.
	 */
	public ValoresCombo getGrupo() {
		int index = spGrupo.getSelectedItemPosition();
		return spinnerArrayAdapterGrupo.getItem(index);
	}
	
	/**
	 * Follows the same rules as getGrupo, applied to the subgroup spinner and its adapter.
	 */
	public ValoresCombo getSubGrupo() {
		int index = spSubGrupo.getSelectedItemPosition();
		return spinnerArrayAdapterSubGrupo.getItem(index);
	}
}
